/*
 * Sets the injectable fields of a ChallengeCodeDecisionActivity once Dagger passes the instance to
 * injectMembers. The instance constructor only stores the two providers, and nothing is pulled
 * from them until injectMembers runs. At that point it reads one value from each provider. The
 * fragment injector goes to the base activity's helper, and the profile repository goes to the
 * static helper in this class.
 */
package org.garvovia.android.ui.challengeCode;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengeCodeDecisionActivity_MembersInjector implements MembersInjector<ChallengeCodeDecisionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public ChallengeCodeDecisionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<ChallengeCodeDecisionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new ChallengeCodeDecisionActivity_MembersInjector(dispatchingAndroidInjectorProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeCodeDecisionActivity instance) {
    // The superclass field is filled first, through MvvmBaseActivity's own injector, before the
    // field that belongs to this subclass.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(ChallengeCodeDecisionActivity instance,
      ProfileRepository userProfileRepository) {
    // This is a plain field write, so userProfileRepository must stay visible to this package.
    // Whatever get() returned is stored as it is, with no null check.
    instance.userProfileRepository = userProfileRepository;
  }
}
