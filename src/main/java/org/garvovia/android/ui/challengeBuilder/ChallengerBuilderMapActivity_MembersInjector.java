/*
 * Fills the dependencies of a ChallengerBuilderMapActivity. injectMembers fetches a
 * fragment-dispatching injector from the held Provider and passes it to the base-activity
 * injector, which sets the member inherited from MvvmBaseActivity. No member of the map activity
 * itself is set.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengerBuilderMapActivity_MembersInjector implements MembersInjector<ChallengerBuilderMapActivity> {
  /**
   * Queried once per injectMembers call, not at construction, so the binding behind this provider
   * decides whether the injector is shared.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ChallengerBuilderMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ChallengerBuilderMapActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ChallengerBuilderMapActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ChallengerBuilderMapActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
