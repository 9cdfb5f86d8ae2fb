/*
 * Supplies a Realm by resolving a RealmConfiguration from its provider and passing it to
 * DatabaseModule.provideRealmDatabase.
 */
package org.garvovia.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRealmDatabaseFactory implements Factory<Realm> {
  private final DatabaseModule module;

  private final Provider<RealmConfiguration> configProvider;

  public DatabaseModule_ProvideRealmDatabaseFactory(DatabaseModule module,
      Provider<RealmConfiguration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Realm get() {
    // The module method runs on every get call with the configuration fetched at that moment. A
    // null return becomes a NullPointerException through the Preconditions check below.
    return proxyProvideRealmDatabase(module, configProvider.get());
  }

  public static DatabaseModule_ProvideRealmDatabaseFactory create(DatabaseModule module,
      Provider<RealmConfiguration> configProvider) {
    return new DatabaseModule_ProvideRealmDatabaseFactory(module, configProvider);
  }

  public static Realm proxyProvideRealmDatabase(DatabaseModule instance,
      RealmConfiguration config) {
    return Preconditions.checkNotNull(instance.provideRealmDatabase(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
