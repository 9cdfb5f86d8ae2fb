/*
 * Supplies a SegmentLandUseSelectionActivity with the fragment-dispatching injector declared on
 * MvvmBaseActivity, and nothing else. Construction stores the provider; injectMembers asks it for
 * a value on each call and writes that value through MvvmBaseActivity_MembersInjector.
 */
package org.garvovia.android.ui.camera.segment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

/**
 * Holds no state apart from the final provider, so one instance can inject any number of
 * activities in turn.
 */
public final class SegmentLandUseSelectionActivity_MembersInjector implements MembersInjector<SegmentLandUseSelectionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public SegmentLandUseSelectionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SegmentLandUseSelectionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new SegmentLandUseSelectionActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SegmentLandUseSelectionActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
