/*
 * Sets the one field this injector handles on a LandingLoginActivity: the fragment-dispatching
 * injector inherited from its base activity. create or the constructor only records the provider.
 * A value is obtained from it each time injectMembers runs and is handed to
 * MvvmBaseActivity_MembersInjector to assign.
 */
package org.garvovia.android.ui.login;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LandingLoginActivity_MembersInjector
    implements MembersInjector<LandingLoginActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  public LandingLoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LandingLoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LandingLoginActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  /**
   * Every call gets a value from the provider, so calling it twice re-assigns the field with
   * whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(LandingLoginActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
  }
}
