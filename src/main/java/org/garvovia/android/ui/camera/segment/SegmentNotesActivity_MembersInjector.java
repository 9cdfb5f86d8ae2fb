/*
 * Injects a SegmentNotesActivity with only its inherited fragment-dispatching injector. The
 * provider captured by the constructor or create is queried once per injectMembers call, and the
 * result goes through the static setter of MvvmBaseActivity_MembersInjector.
 */
package org.garvovia.android.ui.camera.segment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SegmentNotesActivity_MembersInjector implements MembersInjector<SegmentNotesActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public SegmentNotesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SegmentNotesActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new SegmentNotesActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SegmentNotesActivity instance) {
    // The field assignment itself lives in the base helper, so this class holds no knowledge of
    // where the value is stored.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
