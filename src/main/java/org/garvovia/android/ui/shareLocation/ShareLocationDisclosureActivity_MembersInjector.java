/*
 * Injects only the fragment dispatching injector into a ShareLocationDisclosureActivity, by
 * passing it to the base-activity injector helper. No provider value is resolved until
 * injectMembers runs, and each call makes a fresh get() on the one provider.
 */
package org.garvovia.android.ui.shareLocation;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ShareLocationDisclosureActivity_MembersInjector implements MembersInjector<ShareLocationDisclosureActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ShareLocationDisclosureActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * This static factory is equivalent to the constructor and leaves the provider unresolved.
   */
  public static MembersInjector<ShareLocationDisclosureActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ShareLocationDisclosureActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  /**
   * Only the member that belongs to the base activity is set here, through its helper.
   */
  @Override
  public void injectMembers(ShareLocationDisclosureActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
