/*
 * Injects a SegmentDetailsActivity whose only injected member is the inherited
 * fragment-dispatching injector, set through the shared MvvmBaseActivity_MembersInjector helper.
 * create and the constructor only capture the provider; each injectMembers call pulls one value
 * from it.
 */
package org.garvovia.android.ui.camera.segment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SegmentDetailsActivity_MembersInjector implements MembersInjector<SegmentDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public SegmentDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SegmentDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new SegmentDetailsActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SegmentDetailsActivity instance) {
    // Delegating here means a change to how the base field is written needs to be made only in
    // MvvmBaseActivity_MembersInjector.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
