/*
 * Fills a UserProfileActivity's injected fields from three Providers. Construction, through the
 * constructor or create, only keeps the Providers. Each injectMembers call then asks each of them
 * for a value in a fixed order. The fragment-dispatching injector goes into the base activity
 * through MvvmBaseActivity_MembersInjector, and the profile and challenge repositories follow
 * through the static setters below.
 */
package org.garvovia.android.ui.home.profile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

/**
 * Holds no state besides the three Providers, so one instance can inject any number of activities.
 */
public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public UserProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new UserProfileActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, profileRepoProvider, challengesRepoProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // The base activity field is set first so that the subclass repositories are assigned on an
    // instance whose inherited dependency is already present.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }

  /**
   * Assigns directly without a null check; the activity's profileRepo field must be reachable from
   * this package.
   */
  public static void injectProfileRepo(UserProfileActivity instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }

  /**
   * Same pattern for the challenge repository; like the other setter, it can be called on its own
   * to set just this field.
   */
  public static void injectChallengesRepo(UserProfileActivity instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }
}
