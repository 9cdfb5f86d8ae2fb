/*
 * Turns provideOkHttpClientForGlide into a Factory<OkHttpClient>. The module method is called
 * again on every get(), and a null result raises a NullPointerException instead of being returned.
 */
package org.garvovia.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientForGlideFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientForGlideFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Two other factories also yield OkHttpClient, so which client reaches an injection site depends
   * on the binding this factory backs, not on its return type.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClientForGlide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpClientForGlideFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientForGlideFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClientForGlide(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientForGlide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
