/*
 * Builds the file-oriented GarvoviaService. Each get() fetches a Retrofit from the injected
 * provider, hands it to NetworkModule.provideApiServiceForFile, and returns the result only if it
 * is non-null.
 */
package org.garvovia.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServiceForFileFactory
    implements Factory<GarvoviaService> {
  private final NetworkModule module;

  /**
   * The Retrofit is held as a provider and fetched at each get(), not at construction. The factory
   * can therefore be created before any Retrofit exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServiceForFileFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GarvoviaService get() {
    return Preconditions.checkNotNull(
        module.provideApiServiceForFile(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideApiServiceForFileFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceForFileFactory(module, retrofitProvider);
  }

  /**
   * Same null rule as get(), but the caller supplies the Retrofit directly instead of going
   * through the provider.
   */
  public static GarvoviaService proxyProvideApiServiceForFile(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiServiceForFile(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
