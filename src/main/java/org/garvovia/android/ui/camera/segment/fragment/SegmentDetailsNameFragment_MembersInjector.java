/*
 * Injects a SegmentDetailsNameFragment by delegating to BaseFragment_MembersInjector with a
 * factory read from the stored provider; no other member is set.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentDetailsNameFragment_MembersInjector implements MembersInjector<SegmentDetailsNameFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentDetailsNameFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor; each call returns a new injector that wraps the given
   * provider.
   */
  public static MembersInjector<SegmentDetailsNameFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentDetailsNameFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentDetailsNameFragment instance) {
    // get() runs once per injection, so two fragments share a factory only if the provider's
    // binding returns the same instance each time.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
