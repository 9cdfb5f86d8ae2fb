/*
 * Performs Dagger member injection for a CountriesBoardFragment: one provider yields the
 * view-model factory kept by the fragment base class, the other the leaderboard repository the
 * fragment declares. On each injectMembers call both providers are queried in turn and their
 * values written into the instance, the inherited member first.
 */
package org.garvovia.android.ui.home.leaderboard.countries;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LeaderBoardRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class CountriesBoardFragment_MembersInjector implements MembersInjector<CountriesBoardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LeaderBoardRepository> leaderBoardRepositoryProvider;

  public CountriesBoardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LeaderBoardRepository> leaderBoardRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.leaderBoardRepositoryProvider = leaderBoardRepositoryProvider;
  }

  public static MembersInjector<CountriesBoardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LeaderBoardRepository> leaderBoardRepositoryProvider) {
    return new CountriesBoardFragment_MembersInjector(viewModelFactoryProvider, leaderBoardRepositoryProvider);
  }

  @Override
  public void injectMembers(CountriesBoardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Comes second, so a failure in the factory provider above skips the repository assignment
    // entirely.
    injectLeaderBoardRepository(instance, leaderBoardRepositoryProvider.get());
  }

  /**
   * Sets the package-visible field directly and stores whatever it receives, null included;
   * calling it again simply overwrites the earlier repository.
   */
  public static void injectLeaderBoardRepository(CountriesBoardFragment instance,
      LeaderBoardRepository leaderBoardRepository) {
    instance.leaderBoardRepository = leaderBoardRepository;
  }
}
