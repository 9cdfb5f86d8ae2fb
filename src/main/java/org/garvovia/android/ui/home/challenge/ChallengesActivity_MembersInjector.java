/*
 * Injects a ChallengesActivity. The fragment-dispatching injector goes to the base-activity
 * injector first, then the challenge repository is passed to the activity's setter. The providers
 * are held from construction and asked for values only inside injectMembers.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengesActivity_MembersInjector implements MembersInjector<ChallengesActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public ChallengesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  public static MembersInjector<ChallengesActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new ChallengesActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengeRepositoryProvider);
  }

  public static void injectSetChallengeRepository(ChallengesActivity instance,
      ChallengeRepository challengeRepository) {
    // Uses the setter rather than a field, so setChallengeRepository must stay callable from this
    // package, and any work it does runs during injection.
    instance.setChallengeRepository(challengeRepository);
  }

  @Override
  public void injectMembers(ChallengesActivity instance) {
    // The base member is set before the repository, so code in the setter can already use the
    // inherited injector.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSetChallengeRepository(instance, challengeRepositoryProvider.get());
  }
}
