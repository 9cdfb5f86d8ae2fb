/*
 * Supplies FirebaseRepository objects to Dagger; GarvoviaService is its only dependency. create()
 * stores the provider. get() asks the provider for a service and wraps it in a new repository.
 * newFirebaseRepository() does the same from a service the caller passes in.
 */
package org.garvovia.android.network.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class FirebaseRepository_Factory implements Factory<FirebaseRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  public FirebaseRepository_Factory(Provider<GarvoviaService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FirebaseRepository get() {
    // Nothing is kept between calls, so two get() calls return two distinct repositories.
    return new FirebaseRepository(serviceProvider.get());
  }

  public static FirebaseRepository_Factory create(Provider<GarvoviaService> serviceProvider) {
    return new FirebaseRepository_Factory(serviceProvider);
  }

  public static FirebaseRepository newFirebaseRepository(GarvoviaService service) {
    return new FirebaseRepository(service);
  }
}
