/*
 * Injects a ParticipationListActivity from three providers: the fragment-dispatching injector via
 * the base-activity injector, then challengesRepo and profileRepository written straight into
 * fields. Each injectMembers call asks every provider once, in that order.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ParticipationListActivity_MembersInjector implements MembersInjector<ParticipationListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  /**
   * This injector writes only profileRepository from this provider, unlike
   * ChallengesFragment_MembersInjector, where one provider fills two fields.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ParticipationListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ParticipationListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ParticipationListActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengesRepoProvider, profileRepositoryProvider);
  }

  public static void injectChallengesRepo(ParticipationListActivity instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }

  public static void injectProfileRepository(ParticipationListActivity instance,
      ProfileRepository profileRepository) {
    // A plain assignment without checks; the field must be visible from this package for this to
    // compile.
    instance.profileRepository = profileRepository;
  }

  @Override
  public void injectMembers(ParticipationListActivity instance) {
    // The base member goes first, then the challenge and profile repositories. A provider that
    // throws stops the sequence and leaves the later fields unset.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }
}
