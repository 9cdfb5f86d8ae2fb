/*
 * Gives a SegmentActionsToPerformFragment its ViewModelProvider.Factory. The provider passed to
 * create or the constructor is stored, and each injectMembers call reads it and passes the factory
 * to BaseFragment_MembersInjector, which is the only injection step for this fragment.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentActionsToPerformFragment_MembersInjector implements MembersInjector<SegmentActionsToPerformFragment> {
  /**
   * Read through get() only inside injectMembers, so a null provider fails there with a
   * NullPointerException, not at construction.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentActionsToPerformFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SegmentActionsToPerformFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentActionsToPerformFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentActionsToPerformFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
