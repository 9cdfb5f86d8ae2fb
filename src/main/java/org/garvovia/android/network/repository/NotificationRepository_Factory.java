/*
 * Supplies NotificationRepository objects to Dagger; a GarvoviaService provider is the only input.
 * create() keeps the provider. get() resolves one service and builds a new repository around it.
 * newNotificationRepository() takes a service the caller already has.
 */
package org.garvovia.android.network.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<GarvoviaService> serviceProvider;

  public NotificationRepository_Factory(Provider<GarvoviaService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationRepository get() {
    // No instance is cached here, so each get() returns a repository distinct from earlier ones.
    return new NotificationRepository(serviceProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<GarvoviaService> serviceProvider) {
    return new NotificationRepository_Factory(serviceProvider);
  }

  public static NotificationRepository newNotificationRepository(
      GarvoviaService service) {
    return new NotificationRepository(service);
  }
}
