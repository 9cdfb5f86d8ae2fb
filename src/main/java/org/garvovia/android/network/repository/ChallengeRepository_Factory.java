/*
 * Supplies ChallengeRepository objects to Dagger from a GarvoviaService provider and a Monarchy
 * provider. The static create() only stores the two providers. get() then asks both providers for
 * a value and passes the values to the constructor. newChallengeRepository() skips the providers
 * and builds from instances the caller already has.
 */
package org.garvovia.android.network.repository;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class ChallengeRepository_Factory implements Factory<ChallengeRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  private final Provider<Monarchy> monarchyProvider;

  public ChallengeRepository_Factory(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    this.serviceProvider = serviceProvider;
    this.monarchyProvider = monarchyProvider;
  }

  @Override
  public ChallengeRepository get() {
    // A new repository is built on every call and nothing is cached here, so any sharing of the
    // service or Monarchy depends on what the providers return.
    return new ChallengeRepository(serviceProvider.get(), monarchyProvider.get());
  }

  public static ChallengeRepository_Factory create(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    return new ChallengeRepository_Factory(serviceProvider, monarchyProvider);
  }

  public static ChallengeRepository newChallengeRepository(
      GarvoviaService service, Monarchy monarchy) {
    return new ChallengeRepository(service, monarchy);
  }
}
