/*
 * Injects a SegmentWarningSafetyFragment with a ViewModelProvider.Factory taken from the stored
 * provider. The factory goes through BaseFragment_MembersInjector, so this injector adds nothing
 * beyond the base-class step.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentWarningSafetyFragment_MembersInjector implements MembersInjector<SegmentWarningSafetyFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentWarningSafetyFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor; each call returns a new injector around the given provider.
   */
  public static MembersInjector<SegmentWarningSafetyFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentWarningSafetyFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentWarningSafetyFragment instance) {
    // get() runs here, at injection time, so a null provider fails here rather than in create.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
