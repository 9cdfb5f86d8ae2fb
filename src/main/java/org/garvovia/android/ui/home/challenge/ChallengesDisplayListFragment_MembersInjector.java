/*
 * Injects a ChallengesDisplayListFragment from three providers: the ViewModel factory through the
 * shared base-fragment injector, then challengesRepo and profileRepo as direct field writes. Each
 * injectMembers call reads all three providers once, in constructor-argument order.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ChallengesDisplayListFragment_MembersInjector implements MembersInjector<ChallengesDisplayListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public ChallengesDisplayListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.challengesRepoProvider = challengesRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<ChallengesDisplayListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new ChallengesDisplayListFragment_MembersInjector(viewModelFactoryProvider, challengesRepoProvider, profileRepoProvider);
  }

  public static void injectChallengesRepo(ChallengesDisplayListFragment instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }

  public static void injectProfileRepo(ChallengesDisplayListFragment instance,
      ProfileRepository profileRepo) {
    // Like injectChallengesRepo, this is a plain field write with no null check; passing null
    // leaves profileRepo null and raises no error here.
    instance.profileRepo = profileRepo;
  }

  @Override
  public void injectMembers(ChallengesDisplayListFragment instance) {
    // Each provider value is fetched just before its own write, so a provider that throws stops
    // injection part way and leaves the later fields unset.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
  }
}
