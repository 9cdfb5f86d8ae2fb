/*
 * Injects a ChallengesFragment: the base-fragment injector sets the ViewModel factory, then three
 * fields are written directly, two of them profile repositories. Only three providers back these
 * four members, because one profile provider supplies both profile fields.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Feeds both profileRepo and profileRepository; injectMembers calls get() on it twice, once for
   * each field.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public ChallengesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<ChallengesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new ChallengesFragment_MembersInjector(viewModelFactoryProvider, profileRepositoryProvider, challengesRepoProvider);
  }

  public static void injectChallengesRepo(ChallengesFragment instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }

  public static void injectProfileRepo(ChallengesFragment instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }

  public static void injectProfileRepository(ChallengesFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // profileRepo is set before challengesRepo and profileRepository after it, which follows the
    // order of these calls rather than the order of the fields.
    injectProfileRepo(instance, profileRepositoryProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
    // This is the second get() on the same provider. The two fields hold one object only if the
    // binding returns a shared instance; otherwise they hold separate ones.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }
}
