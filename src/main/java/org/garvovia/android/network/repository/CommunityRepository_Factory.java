/*
 * Builds CommunityRepository objects for Dagger from two providers: one for GarvoviaService and
 * one for Monarchy. create() keeps the providers for later use. Each get() pulls one value from
 * each provider and constructs the repository. newCommunityRepository() builds one from instances
 * the caller has already resolved.
 */
package org.garvovia.android.network.repository;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class CommunityRepository_Factory implements Factory<CommunityRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  private final Provider<Monarchy> monarchyProvider;

  public CommunityRepository_Factory(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    this.serviceProvider = serviceProvider;
    this.monarchyProvider = monarchyProvider;
  }

  @Override
  public CommunityRepository get() {
    // The service is taken before Monarchy, which is also the constructor's argument order, and a
    // new repository results from every call.
    return new CommunityRepository(serviceProvider.get(), monarchyProvider.get());
  }

  public static CommunityRepository_Factory create(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    return new CommunityRepository_Factory(serviceProvider, monarchyProvider);
  }

  public static CommunityRepository newCommunityRepository(
      GarvoviaService service, Monarchy monarchy) {
    return new CommunityRepository(service, monarchy);
  }
}
