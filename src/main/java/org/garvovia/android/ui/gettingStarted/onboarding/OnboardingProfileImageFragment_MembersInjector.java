/*
 * Fills an OnboardingProfileImageFragment when Dagger calls injectMembers. First the view-model
 * factory is set through BaseFragment's helper. Then two fields, profileRepo and
 * userProfileRepository, are filled from one shared ProfileRepository provider. The providers are
 * stored at construction and read only during injection.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class OnboardingProfileImageFragment_MembersInjector implements MembersInjector<OnboardingProfileImageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This one provider serves both the profileRepo and userProfileRepository fields, because they
   * share the ProfileRepository type.
   */
  private final Provider<ProfileRepository> profileRepoAndUserProfileRepositoryProvider;

  public OnboardingProfileImageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoAndUserProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepoAndUserProfileRepositoryProvider = profileRepoAndUserProfileRepositoryProvider;
  }

  public static MembersInjector<OnboardingProfileImageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoAndUserProfileRepositoryProvider) {
    return new OnboardingProfileImageFragment_MembersInjector(viewModelFactoryProvider, profileRepoAndUserProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingProfileImageFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // get() is called separately for each of the two fields. The fields therefore hold the same
    // object only if the provider returns the same object on both calls.
    injectProfileRepo(instance, profileRepoAndUserProfileRepositoryProvider.get());
    injectUserProfileRepository(instance, profileRepoAndUserProfileRepositoryProvider.get());
  }

  public static void injectProfileRepo(OnboardingProfileImageFragment instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }

  public static void injectUserProfileRepository(OnboardingProfileImageFragment instance,
      ProfileRepository userProfileRepository) {
    // Like injectProfileRepo, this writes the field directly with no null check, so both fields
    // must stay visible to this package.
    instance.userProfileRepository = userProfileRepository;
  }
}
