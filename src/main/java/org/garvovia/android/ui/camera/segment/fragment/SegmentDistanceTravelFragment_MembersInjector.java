/*
 * Fills the base-class factory of a SegmentDistanceTravelFragment: injectMembers reads the stored
 * provider and hands the value to BaseFragment_MembersInjector, and nothing specific to this
 * fragment is injected.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentDistanceTravelFragment_MembersInjector implements MembersInjector<SegmentDistanceTravelFragment> {
  /**
   * Kept as a provider, so each injection gets whatever the binding yields at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentDistanceTravelFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SegmentDistanceTravelFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentDistanceTravelFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentDistanceTravelFragment instance) {
    // The provider is read here, at injection time, not when the injector is built; a null
    // provider surfaces as a NullPointerException here.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
