/*
 * Provides LeaderBoardRepository objects to Dagger from a GarvoviaService provider and a Monarchy
 * provider. The static create() keeps the providers. get() resolves both and builds the repository
 * from them. newLeaderBoardRepository() builds from ready instances and bypasses the providers.
 */
package org.garvovia.android.network.repository;

import com.zhuinden.monarchy.Monarchy;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class LeaderBoardRepository_Factory implements Factory<LeaderBoardRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  private final Provider<Monarchy> monarchyProvider;

  public LeaderBoardRepository_Factory(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    this.serviceProvider = serviceProvider;
    this.monarchyProvider = monarchyProvider;
  }

  @Override
  public LeaderBoardRepository get() {
    // Each call resolves both providers again and constructs a fresh repository; the service comes
    // first, then Monarchy, matching the constructor.
    return new LeaderBoardRepository(serviceProvider.get(), monarchyProvider.get());
  }

  public static LeaderBoardRepository_Factory create(
      Provider<GarvoviaService> serviceProvider, Provider<Monarchy> monarchyProvider) {
    return new LeaderBoardRepository_Factory(serviceProvider, monarchyProvider);
  }

  public static LeaderBoardRepository newLeaderBoardRepository(
      GarvoviaService service, Monarchy monarchy) {
    return new LeaderBoardRepository(service, monarchy);
  }
}
