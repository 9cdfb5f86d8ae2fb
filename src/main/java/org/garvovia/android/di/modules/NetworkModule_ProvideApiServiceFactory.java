/*
 * Produces GarvoviaService instances for injection. It obtains a Retrofit from its provider,
 * passes it to NetworkModule.provideApiService, and rejects a null result. Nothing is cached in
 * this class, so each get() repeats both steps.
 */
package org.garvovia.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<GarvoviaService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GarvoviaService get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when
    // provideApiService returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A static path for callers that already hold the module and a Retrofit. It bypasses the
   * provider but keeps the same null check.
   */
  public static GarvoviaService proxyProvideApiService(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
