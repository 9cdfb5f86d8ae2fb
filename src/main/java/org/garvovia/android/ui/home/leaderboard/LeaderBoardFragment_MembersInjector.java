/*
 * Fills a LeaderBoardFragment's view-model factory during Dagger member injection. The assignment
 * is delegated to the base-fragment helper because the field lives on the shared fragment base
 * class, and it is the only dependency this fragment receives here.
 */
package org.garvovia.android.ui.home.leaderboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class LeaderBoardFragment_MembersInjector implements MembersInjector<LeaderBoardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LeaderBoardFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LeaderBoardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LeaderBoardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaderBoardFragment instance) {
    // The provider is queried once per injection, so a throwing provider leaves the factory unset.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
