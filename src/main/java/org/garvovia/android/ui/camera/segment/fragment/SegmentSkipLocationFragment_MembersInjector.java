/*
 * Gives a SegmentSkipLocationFragment its factory by passing a value from the stored provider to
 * BaseFragment_MembersInjector; the fragment has no members injected beyond the base class's.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentSkipLocationFragment_MembersInjector implements MembersInjector<SegmentSkipLocationFragment> {
  /**
   * Not read until injectMembers runs, so constructing the injector requests nothing from the
   * graph.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentSkipLocationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SegmentSkipLocationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentSkipLocationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentSkipLocationFragment instance) {
    // Reads the provider on each call; injecting the same fragment twice hands it a factory twice.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
