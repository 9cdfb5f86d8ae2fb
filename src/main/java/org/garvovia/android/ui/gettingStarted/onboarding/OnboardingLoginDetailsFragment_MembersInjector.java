/*
 * Fills an OnboardingLoginDetailsFragment when Dagger calls injectMembers. The view-model factory
 * goes through BaseFragment's injector helper. The profile repository is assigned by the static
 * helper below. Both providers are kept from construction and each is read once per injection.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class OnboardingLoginDetailsFragment_MembersInjector implements MembersInjector<OnboardingLoginDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public OnboardingLoginDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<OnboardingLoginDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new OnboardingLoginDetailsFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingLoginDetailsFragment instance) {
    // The superclass field is set before the subclass field, so the factory is already in place
    // when userProfileRepository is assigned.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(OnboardingLoginDetailsFragment instance,
      ProfileRepository userProfileRepository) {
    // This is a direct write into the fragment's field, which requires it to be non-private. No
    // null check is made on the repository.
    instance.userProfileRepository = userProfileRepository;
  }
}
