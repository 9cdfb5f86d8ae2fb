/*
 * Supplies the RealmConfiguration by passing the Application from its provider to
 * DatabaseModule.provideRealmConfiguration. Each get call resolves the Application, invokes the
 * module method and checks the result for null, throwing with a fixed message rather than
 * returning null.
 */
package org.garvovia.android.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvideRealmConfigurationFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RealmConfiguration get() {
    // This class keeps no copy of the result; every get call invokes the module method again with
    // a freshly resolved Application.
    return proxyProvideRealmConfiguration(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideRealmConfigurationFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideRealmConfigurationFactory(module, applicationProvider);
  }

  public static RealmConfiguration proxyProvideRealmConfiguration(DatabaseModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideRealmConfiguration(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
