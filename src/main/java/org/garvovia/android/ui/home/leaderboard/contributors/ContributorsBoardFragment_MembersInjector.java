/*
 * Performs Dagger member injection for a ContributorsBoardFragment, which gets two dependencies: a
 * view-model factory held by the base fragment class and a leaderboard repository declared on the
 * fragment itself. Both providers are captured at construction, and injectMembers pulls one value
 * from each and assigns them, base-class member first.
 */
package org.garvovia.android.ui.home.leaderboard.contributors;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LeaderBoardRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ContributorsBoardFragment_MembersInjector implements MembersInjector<ContributorsBoardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LeaderBoardRepository> leaderBoardRepositoryProvider;

  public ContributorsBoardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LeaderBoardRepository> leaderBoardRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.leaderBoardRepositoryProvider = leaderBoardRepositoryProvider;
  }

  public static MembersInjector<ContributorsBoardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LeaderBoardRepository> leaderBoardRepositoryProvider) {
    return new ContributorsBoardFragment_MembersInjector(viewModelFactoryProvider, leaderBoardRepositoryProvider);
  }

  @Override
  public void injectMembers(ContributorsBoardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs only after the base-class factory has been set; if the factory provider throws, this
    // line is never reached and the repository stays unset.
    injectLeaderBoardRepository(instance, leaderBoardRepositoryProvider.get());
  }

  /**
   * Writes straight to the field, so that field cannot be private; there is no null check, so a
   * null repository is stored as given. Being static, it can be called without an injector
   * instance.
   */
  public static void injectLeaderBoardRepository(ContributorsBoardFragment instance,
      LeaderBoardRepository leaderBoardRepository) {
    instance.leaderBoardRepository = leaderBoardRepository;
  }
}
