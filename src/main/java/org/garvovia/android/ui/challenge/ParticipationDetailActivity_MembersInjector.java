/*
 * Injects a ParticipationDetailActivity with two dependencies in a fixed order. A
 * DispatchingAndroidInjector for fragments is read from its provider and passed to
 * MvvmBaseActivity_MembersInjector, and then a ChallengeRepository is read and given to the
 * activity's setChallengeRepository. The stored providers are read only inside injectMembers.
 */
package org.garvovia.android.ui.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ParticipationDetailActivity_MembersInjector implements MembersInjector<ParticipationDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Read per injection, so activities share one repository instance only if the binding returns
   * the same object each time.
   */
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public ParticipationDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  public static MembersInjector<ParticipationDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new ParticipationDetailActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengeRepositoryProvider);
  }

  @Override
  public void injectMembers(ParticipationDetailActivity instance) {
    // The superclass's member is injected before the subclass's, so the base-class state is in
    // place first.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // A null provider fails here with a NullPointerException, after the base step has already run.
    injectSetChallengeRepository(instance, challengeRepositoryProvider.get());
  }

  /**
   * Public and static, so it can set the repository through the setter without a provider; it
   * performs no null or duplicate checks.
   */
  public static void injectSetChallengeRepository(ParticipationDetailActivity instance,
      ChallengeRepository setChallengeRepository) {
    instance.setChallengeRepository(setChallengeRepository);
  }
}
