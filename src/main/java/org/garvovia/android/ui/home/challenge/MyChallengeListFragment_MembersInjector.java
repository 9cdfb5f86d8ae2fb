/*
 * Injects a MyChallengeListFragment: the shared base-fragment injector sets the ViewModel factory,
 * then challengesRepo is written directly. The providers come in through create or the constructor
 * and are read on each injectMembers call.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class MyChallengeListFragment_MembersInjector implements MembersInjector<MyChallengeListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public MyChallengeListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<MyChallengeListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new MyChallengeListFragment_MembersInjector(viewModelFactoryProvider, challengesRepoProvider);
  }

  public static void injectChallengesRepo(MyChallengeListFragment instance,
      ChallengeRepository challengesRepo) {
    // A direct field write with no null check; the field must be reachable from this package.
    instance.challengesRepo = challengesRepo;
  }

  @Override
  public void injectMembers(MyChallengeListFragment instance) {
    // The base member is set first; if viewModelFactoryProvider.get() throws, challengesRepo is
    // left unset.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }
}
