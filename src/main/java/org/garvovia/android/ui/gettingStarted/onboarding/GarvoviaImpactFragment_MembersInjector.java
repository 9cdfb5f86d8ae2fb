/*
 * Dagger calls injectMembers with the fragment instance. That call reads both providers once, in a
 * fixed order: first the inherited view-model factory, then the repository. The providers
 * themselves are kept from construction and are not read until injection happens.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.CommunityRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

/**
 * Injects a GarvoviaImpactFragment with BaseFragment's view-model factory and a
 * CommunityRepository held in communityRepo.
 */
public final class GarvoviaImpactFragment_MembersInjector implements MembersInjector<GarvoviaImpactFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CommunityRepository> communityRepoProvider;

  public GarvoviaImpactFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.communityRepoProvider = communityRepoProvider;
  }

  public static MembersInjector<GarvoviaImpactFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CommunityRepository> communityRepoProvider) {
    return new GarvoviaImpactFragment_MembersInjector(viewModelFactoryProvider, communityRepoProvider);
  }

  @Override
  public void injectMembers(GarvoviaImpactFragment instance) {
    // The BaseFragment helper sets the inherited factory before the subclass's own field. Reading
    // viewModelFactory before injectMembers has run would find it unset.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCommunityRepo(instance, communityRepoProvider.get());
  }

  public static void injectCommunityRepo(GarvoviaImpactFragment instance,
      CommunityRepository communityRepo) {
    // The assignment needs communityRepo to be visible to this package. The value is stored as
    // returned by the provider, with no null check.
    instance.communityRepo = communityRepo;
  }
}
