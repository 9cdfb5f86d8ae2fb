/*
 * Sets the GarvoviaService dependency on an existing SaveTaggingService through its setTaggingApi
 * setter instead of through a constructor. injectMembers resolves the provider and hands the
 * result to the static injectSetTaggingApi.
 */
package org.garvovia.android.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.services.GarvoviaService;

public final class SaveTaggingService_MembersInjector implements MembersInjector<SaveTaggingService> {
  private final Provider<GarvoviaService> serviceProvider;

  public SaveTaggingService_MembersInjector(Provider<GarvoviaService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SaveTaggingService> create(
      Provider<GarvoviaService> serviceProvider) {
    return new SaveTaggingService_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SaveTaggingService instance) {
    // The provider is queried on each injection, so every call passes whatever service the
    // provider returns at that moment.
    injectSetTaggingApi(instance, serviceProvider.get());
  }

  /**
   * Can be called directly with a ready service; it does nothing beyond calling the setter.
   */
  public static void injectSetTaggingApi(SaveTaggingService instance, GarvoviaService service) {
    instance.setTaggingApi(service);
  }
}
