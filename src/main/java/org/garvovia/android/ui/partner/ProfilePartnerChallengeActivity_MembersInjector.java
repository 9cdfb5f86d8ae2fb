/*
 * Injects a ProfilePartnerChallengeActivity with two values. The fragment injector is set through
 * the shared MvvmBaseActivity injector, and a challenge repository is written to the activity's
 * own field. Both providers are held from construction and read again on every injectMembers call,
 * base member first.
 */
package org.garvovia.android.ui.partner;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ProfilePartnerChallengeActivity_MembersInjector implements MembersInjector<ProfilePartnerChallengeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public ProfilePartnerChallengeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<ProfilePartnerChallengeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    // create does nothing beyond calling the constructor, so both routes give an equivalent
    // injector.
    return new ProfilePartnerChallengeActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, challengesRepoProvider);
  }

  @Override
  public void injectMembers(ProfilePartnerChallengeActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }

  /**
   * Field assignment only: challengesRepo must be visible from this package, and a null repository
   * is stored without any check.
   */
  public static void injectChallengesRepo(ProfilePartnerChallengeActivity instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }
}
