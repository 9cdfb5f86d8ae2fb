/*
 * Fills a HomeActivity's dependencies from five providers. injectMembers first hands the
 * fragment-dispatching injector to the base-activity injector, then calls the activity's four
 * repository setters in turn. The providers are stored once at construction and read only when
 * injectMembers runs, so each injection asks them again for values. The static inject methods take
 * a ready value rather than a provider, so other injectors can set the same members without
 * holding this one.
 */
package org.garvovia.android.ui.home;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.FirebaseRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.network.repository.UploadRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Read first in injectMembers and passed to MvvmBaseActivity_MembersInjector, so the inherited
   * member is set before any HomeActivity setter runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  /**
   * Stores the providers without calling them or checking for null. A null provider fails only
   * later, with a NullPointerException when injectMembers calls get() on it.
   */
  public HomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  /**
   * Builds the same object as the constructor but returns it typed as the MembersInjector
   * interface, so callers need not depend on this class.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new HomeActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengeRepositoryProvider, uploadRepositoryProvider, profileRepositoryProvider, firebaseRepositoryProvider);
  }

  /**
   * Injects through the setter rather than a field write, so whatever setChallengeRepository does
   * runs at injection time; the other three setter-based methods below work the same way.
   */
  public static void injectSetChallengeRepository(HomeActivity instance,
      ChallengeRepository challengeRepository) {
    instance.setChallengeRepository(challengeRepository);
  }

  public static void injectSetFirebaseRepository(HomeActivity instance,
      FirebaseRepository firebaseRepository) {
    instance.setFirebaseRepository(firebaseRepository);
  }

  public static void injectSetProfileRepository(HomeActivity instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  public static void injectSetUploadRepository(HomeActivity instance,
      UploadRepository uploadRepository) {
    instance.setUploadRepository(uploadRepository);
  }

  /**
   * The order matters: base member first, then the challenge, upload, profile and firebase
   * repositories. A setter that reads another injected member sees only those set before it.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSetChallengeRepository(instance, challengeRepositoryProvider.get());
    injectSetUploadRepository(instance, uploadRepositoryProvider.get());
    injectSetProfileRepository(instance, profileRepositoryProvider.get());
    injectSetFirebaseRepository(instance, firebaseRepositoryProvider.get());
  }
}
