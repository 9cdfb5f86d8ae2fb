/*
 * Gives a CommunityActivity its fragment-dispatching injector, the only member it receives here.
 * injectMembers pulls one value from the stored provider and passes it to the shared base-activity
 * helper, so the assignment logic lives in one place for every activity built on that base.
 */
package org.garvovia.android.ui.home.community;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class CommunityActivity_MembersInjector implements MembersInjector<CommunityActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public CommunityActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CommunityActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new CommunityActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CommunityActivity instance) {
    // Each call makes a fresh get() on the provider.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
