/*
 * Sets an OnboardingUsernameFragment's injectable fields when Dagger calls injectMembers. The
 * view-model factory is set through BaseFragment's helper. The profile repository is written by
 * this class's static helper. Both providers are captured at construction and read each time
 * injection runs.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class OnboardingUsernameFragment_MembersInjector implements MembersInjector<OnboardingUsernameFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public OnboardingUsernameFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<OnboardingUsernameFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new OnboardingUsernameFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingUsernameFragment instance) {
    // The inherited factory is filled before the subclass's repository field, so superclass
    // injection always precedes the subclass's own.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(OnboardingUsernameFragment instance,
      ProfileRepository userProfileRepository) {
    // This is a plain field assignment with no null check. userProfileRepository must not be
    // private, or this line stops compiling.
    instance.userProfileRepository = userProfileRepository;
  }
}
