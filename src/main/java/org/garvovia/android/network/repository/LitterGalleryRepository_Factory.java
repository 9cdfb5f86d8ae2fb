/*
 * Builds LitterGalleryRepository objects for Dagger from a GarvoviaService provider and a Monarchy
 * provider. create() stores the two providers. get() draws one value from each and calls the
 * constructor with them. newLitterGalleryRepository() accepts already resolved instances for
 * callers that hold them.
 */
package org.garvovia.android.network.repository;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class LitterGalleryRepository_Factory implements Factory<LitterGalleryRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  private final Provider<Monarchy> monarchyProvider;

  public LitterGalleryRepository_Factory(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    this.serviceProvider = serviceProvider;
    this.monarchyProvider = monarchyProvider;
  }

  @Override
  public LitterGalleryRepository get() {
    // A new repository is created on each call, so any reuse of the service or Monarchy rests with
    // the providers rather than with this factory.
    return new LitterGalleryRepository(serviceProvider.get(), monarchyProvider.get());
  }

  public static LitterGalleryRepository_Factory create(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    return new LitterGalleryRepository_Factory(serviceProvider, monarchyProvider);
  }

  public static LitterGalleryRepository newLitterGalleryRepository(
      GarvoviaService service, Monarchy monarchy) {
    return new LitterGalleryRepository(service, monarchy);
  }
}
