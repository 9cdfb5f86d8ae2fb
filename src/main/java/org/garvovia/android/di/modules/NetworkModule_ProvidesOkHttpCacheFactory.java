/*
 * Produces the okhttp3.Cache for the network stack. Each get() fetches the Application from its
 * provider, passes it to NetworkModule.providesOkHttpCache, and throws a NullPointerException if
 * no Cache comes back.
 */
package org.garvovia.android.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesOkHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvidesOkHttpCacheFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The Application is obtained at call time, so creating this factory does not require the
   * application object to exist yet.
   */
  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.providesOkHttpCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidesOkHttpCacheFactory create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvidesOkHttpCacheFactory(module, applicationProvider);
  }

  /**
   * Static entry for code that already has both the module and the Application. It enforces the
   * same non-null result.
   */
  public static Cache proxyProvidesOkHttpCache(
      NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesOkHttpCache(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
