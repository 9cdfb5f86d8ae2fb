/*
 * Injects a SegmentDocumentActivity with just the fragment-dispatching injector it inherits from
 * MvvmBaseActivity. The one provider is held from construction, and each injectMembers call reads
 * it once and passes the value to the shared static helper.
 */
package org.garvovia.android.ui.camera.segment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SegmentDocumentActivity_MembersInjector implements MembersInjector<SegmentDocumentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public SegmentDocumentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SegmentDocumentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new SegmentDocumentActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SegmentDocumentActivity instance) {
    // No activity-specific members follow, so injection ends once the base field is written.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
