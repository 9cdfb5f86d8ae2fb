/*
 * Gives a LeaderBoardActivity its fragment injector during Dagger member injection. The provider
 * is kept from construction and queried on every injectMembers call, and the value goes to the
 * base-activity helper because the field it fills is declared on the shared activity base class.
 */
package org.garvovia.android.ui.home.leaderboard;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LeaderBoardActivity_MembersInjector implements MembersInjector<LeaderBoardActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LeaderBoardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LeaderBoardActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LeaderBoardActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LeaderBoardActivity instance) {
    // Each call asks the provider again, so whether activities share one injector depends on how
    // that provider is bound; if get() throws, the field is left untouched.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
