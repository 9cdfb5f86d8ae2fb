/*
 * Sets up a RegisterLandingActivity's injection, which consists only of the fragment injector
 * inherited from MvvmBaseActivity. The activity declares no injected members of its own here. One
 * provider is kept from construction and queried once per injectMembers call.
 */
package org.garvovia.android.ui.register;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class RegisterLandingActivity_MembersInjector implements MembersInjector<RegisterLandingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public RegisterLandingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RegisterLandingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new RegisterLandingActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RegisterLandingActivity instance) {
    // Delegates to the base activity's static inject method instead of writing the field here, so
    // that member stays handled by MvvmBaseActivity's injector.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
