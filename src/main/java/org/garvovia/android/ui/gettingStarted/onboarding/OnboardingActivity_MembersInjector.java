/*
 * Injects an OnboardingActivity when Dagger calls injectMembers. Only the fragment injector
 * belonging to the MvvmBaseActivity base is set, because this activity declares no injectable
 * fields handled here. The provider is saved at construction and read on every injection call.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public OnboardingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new OnboardingActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Everything is handled by the base class's static helper. A new injectable field on
    // OnboardingActivity would need its own step after this line.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
