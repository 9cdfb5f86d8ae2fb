/*
 * Injects a FacebookRegisterActivity, which has no members of its own to fill here. The only step
 * is handing the fragment injector to the shared MvvmBaseActivity injector. The provider is stored
 * at construction and read again on each injectMembers call.
 */
package org.garvovia.android.ui.register;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class FacebookRegisterActivity_MembersInjector implements MembersInjector<FacebookRegisterActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public FacebookRegisterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FacebookRegisterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new FacebookRegisterActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FacebookRegisterActivity instance) {
    // The whole injection is this one delegated call. A null instance is passed through to the
    // base injector unchecked.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
