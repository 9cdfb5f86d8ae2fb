/*
 * Fills the dependencies of a ChallengeBuilderDatePickerActivity. injectMembers fetches a
 * fragment-dispatching injector from the held Provider and passes it to the base-activity
 * injector, which sets the member inherited from MvvmBaseActivity. No member declared on the
 * date-picker activity is touched.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengeBuilderDatePickerActivity_MembersInjector implements MembersInjector<ChallengeBuilderDatePickerActivity> {
  /**
   * Queried once per injectMembers call, not when this injector is built, so a provider that
   * yields new objects gives each activity its own.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ChallengeBuilderDatePickerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ChallengeBuilderDatePickerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ChallengeBuilderDatePickerActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ChallengeBuilderDatePickerActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
