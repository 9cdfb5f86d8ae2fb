/*
 * Fills a SegmentDetailsCameraActivity with the fragment-dispatching injector and a profile
 * repository, each taken from a provider stored at construction. injectMembers sets the inherited
 * injector first through the MvvmBaseActivity_MembersInjector helper and only then hands the
 * repository to the activity's setter, so the setter runs with the base field already in place.
 */
package org.garvovia.android.ui.camera.segment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SegmentDetailsCameraActivity_MembersInjector implements MembersInjector<SegmentDetailsCameraActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public SegmentDetailsCameraActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<SegmentDetailsCameraActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new SegmentDetailsCameraActivity_MembersInjector(dispatchingAndroidInjectorProvider, profileRepoProvider);
  }

  @Override
  public void injectMembers(SegmentDetailsCameraActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // Goes through setProfileRepository rather than a field, unlike SplashActivity's injector, so
    // the activity controls how the repository is stored.
    injectSetProfileRepository(instance, profileRepoProvider.get());
  }

  /**
   * Static entry point for callers that already hold a repository and want to skip the provider.
   */
  public static void injectSetProfileRepository(SegmentDetailsCameraActivity instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }
}
