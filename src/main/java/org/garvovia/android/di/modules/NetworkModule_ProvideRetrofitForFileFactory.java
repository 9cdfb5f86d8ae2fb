/*
 * Creates the Retrofit used for file requests. Each get() pulls an OkHttpClient from the provider,
 * passes it to NetworkModule.provideRetrofitForFile, and returns the Retrofit only if it is
 * non-null. Nothing is stored between calls.
 */
package org.garvovia.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitForFileFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitForFileFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client provider is queried inside get(), so the OkHttpClient is fetched from its provider
   * at call time rather than once at construction.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitForFile(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRetrofitForFileFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitForFileFactory(module, okHttpClientProvider);
  }

  /**
   * The static variant takes an already-built OkHttpClient. It skips the provider but applies the
   * same null check as get().
   */
  public static Retrofit proxyProvideRetrofitForFile(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitForFile(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
