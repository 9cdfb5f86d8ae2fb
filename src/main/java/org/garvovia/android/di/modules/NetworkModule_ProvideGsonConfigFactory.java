/*
 * Exposes the module's Gson configuration as a Factory<Gson>. Each get() calls provideGsonConfig
 * again and throws a NullPointerException if it returns null.
 */
package org.garvovia.android.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonConfigFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGsonConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes no other providers because provideGsonConfig has no parameters. Only the module instance
   * is needed.
   */
  public static NetworkModule_ProvideGsonConfigFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonConfigFactory(module);
  }

  public static Gson proxyProvideGsonConfig(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGsonConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
