/*
 * Fills a ChallengesActiveExpiredDisplayListFragment in two steps: the shared base-fragment
 * injector sets the ViewModel factory, then this class writes the challengesRepo field directly.
 * Both values come from providers kept since construction and are requested on every injectMembers
 * call.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ChallengesActiveExpiredDisplayListFragment_MembersInjector implements MembersInjector<ChallengesActiveExpiredDisplayListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public ChallengesActiveExpiredDisplayListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<ChallengesActiveExpiredDisplayListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new ChallengesActiveExpiredDisplayListFragment_MembersInjector(viewModelFactoryProvider, challengesRepoProvider);
  }

  public static void injectChallengesRepo(ChallengesActiveExpiredDisplayListFragment instance,
      ChallengeRepository challengesRepo) {
    // Compiles only while challengesRepo is at least package-visible, since this class writes it
    // from the fragment's package.
    instance.challengesRepo = challengesRepo;
  }

  @Override
  public void injectMembers(ChallengesActiveExpiredDisplayListFragment instance) {
    // The base-fragment member goes first, so the subclass field is set after the inherited one,
    // as in the other BaseFragment-based injectors here.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }
}
