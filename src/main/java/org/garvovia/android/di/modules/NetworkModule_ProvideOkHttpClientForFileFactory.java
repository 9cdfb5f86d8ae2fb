/*
 * Supplies the OkHttpClient used for file traffic by delegating to provideOkHttpClientForFile on
 * each get(). A null return is turned into a NullPointerException with a fixed message.
 */
package org.garvovia.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientForFileFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientForFileFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClientForFile(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpClientForFileFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientForFileFactory(module);
  }

  /**
   * Lets callers that hold a NetworkModule obtain the file client directly, without creating a
   * factory, under the same non-null rule.
   */
  public static OkHttpClient proxyProvideOkHttpClientForFile(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientForFile(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
