/*
 * Builds UploadRepository objects for Dagger from a GarvoviaService provider and a Monarchy
 * provider. The static create() stores them. Each get() resolves both and constructs a repository.
 * newUploadRepository() builds directly from instances the caller passes in.
 */
package org.garvovia.android.network.repository;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  private final Provider<Monarchy> monarchyProvider;

  public UploadRepository_Factory(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    this.serviceProvider = serviceProvider;
    this.monarchyProvider = monarchyProvider;
  }

  @Override
  public UploadRepository get() {
    // Every call yields a new repository; the factory keeps only the providers, never a built
    // instance.
    return new UploadRepository(serviceProvider.get(), monarchyProvider.get());
  }

  public static UploadRepository_Factory create(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    return new UploadRepository_Factory(serviceProvider, monarchyProvider);
  }

  public static UploadRepository newUploadRepository(
      GarvoviaService service, Monarchy monarchy) {
    return new UploadRepository(service, monarchy);
  }
}
