/*
 * Gives a SegmentSubLandUseSelectionActivity its inherited fragment-dispatching injector and
 * nothing more. The provider is kept from construction; each injectMembers call fetches a value
 * from it and hands the write to MvvmBaseActivity_MembersInjector, the same path every activity
 * injector here uses for this field.
 */
package org.garvovia.android.ui.camera.segment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SegmentSubLandUseSelectionActivity_MembersInjector implements MembersInjector<SegmentSubLandUseSelectionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public SegmentSubLandUseSelectionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SegmentSubLandUseSelectionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new SegmentSubLandUseSelectionActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SegmentSubLandUseSelectionActivity instance) {
    // A later injectMembers call on another activity instance fetches from the provider again
    // rather than reusing an earlier value.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
