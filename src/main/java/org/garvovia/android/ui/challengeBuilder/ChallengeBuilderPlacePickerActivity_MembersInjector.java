/*
 * Fills the dependencies of a ChallengeBuilderPlacePickerActivity. injectMembers fetches a
 * fragment-dispatching injector from the held Provider and passes it to the base-activity
 * injector, which sets the member inherited from MvvmBaseActivity. No member declared on the
 * place-picker activity is touched.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengeBuilderPlacePickerActivity_MembersInjector implements MembersInjector<ChallengeBuilderPlacePickerActivity> {
  /**
   * Queried once per injectMembers call, not when this injector is built, so a provider that
   * yields new objects gives each activity its own.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ChallengeBuilderPlacePickerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ChallengeBuilderPlacePickerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ChallengeBuilderPlacePickerActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ChallengeBuilderPlacePickerActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
