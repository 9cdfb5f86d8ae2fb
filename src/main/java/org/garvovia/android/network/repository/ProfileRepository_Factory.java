/*
 * Produces ProfileRepository objects for Dagger from two providers, one for GarvoviaService and
 * one for Monarchy. create() holds the providers. get() resolves both and passes them to the
 * constructor. newProfileRepository() builds from instances the caller has already resolved.
 */
package org.garvovia.android.network.repository;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  private final Provider<Monarchy> monarchyProvider;

  public ProfileRepository_Factory(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    this.serviceProvider = serviceProvider;
    this.monarchyProvider = monarchyProvider;
  }

  @Override
  public ProfileRepository get() {
    // Both providers are queried again on every call, service before Monarchy, and a fresh
    // repository is returned each time.
    return new ProfileRepository(serviceProvider.get(), monarchyProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    return new ProfileRepository_Factory(serviceProvider, monarchyProvider);
  }

  public static ProfileRepository newProfileRepository(
      GarvoviaService service, Monarchy monarchy) {
    return new ProfileRepository(service, monarchy);
  }
}
