/*
 * Supplies a Monarchy by asking the RealmConfiguration provider for a configuration and handing it
 * to DatabaseModule.monarchy. The config is resolved on each get call before the module method
 * runs, and proxyMonarchy throws through Preconditions.checkNotNull if the module returns null.
 * create and proxyMonarchy are static, so they need no factory instance.
 */
package org.garvovia.android.di.modules;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DatabaseModule_MonarchyFactory implements Factory<Monarchy> {
  private final DatabaseModule module;

  private final Provider<RealmConfiguration> configProvider;

  public DatabaseModule_MonarchyFactory(DatabaseModule module,
      Provider<RealmConfiguration> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Monarchy get() {
    return proxyMonarchy(module, configProvider.get());
  }

  public static DatabaseModule_MonarchyFactory create(DatabaseModule module,
      Provider<RealmConfiguration> configProvider) {
    return new DatabaseModule_MonarchyFactory(module, configProvider);
  }

  public static Monarchy proxyMonarchy(DatabaseModule instance, RealmConfiguration config) {
    return Preconditions.checkNotNull(instance.monarchy(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
