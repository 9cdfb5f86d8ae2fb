/*
 * Injects a ChallengeDetailActivity: injectMembers reads a DispatchingAndroidInjector from one
 * stored provider and passes it to MvvmBaseActivity_MembersInjector, then reads a
 * ChallengeRepository from the other and passes it to the activity's setter. Neither provider is
 * touched before injectMembers runs.
 */
package org.garvovia.android.ui.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengeDetailActivity_MembersInjector implements MembersInjector<ChallengeDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Held unresolved, so the repository is requested only when an activity is injected, once per
   * call.
   */
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public ChallengeDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  public static MembersInjector<ChallengeDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new ChallengeDetailActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengeRepositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeDetailActivity instance) {
    // The base-class step comes first, so the superclass member is set before the subclass's
    // setter runs.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // Calling injectMembers twice reads the repository provider twice and calls the setter again
    // with the new value.
    injectSetChallengeRepository(instance, challengeRepositoryProvider.get());
  }

  /**
   * Calls the setter directly, not a field, so any logic in setChallengeRepository runs during
   * injection; a null argument is passed through unchanged.
   */
  public static void injectSetChallengeRepository(ChallengeDetailActivity instance,
      ChallengeRepository setChallengeRepository) {
    instance.setChallengeRepository(setChallengeRepository);
  }
}
