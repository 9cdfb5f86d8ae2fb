/*
 * Injects a SegmentSafetyQuestionsFragment with a ViewModelProvider.Factory. The provider stored
 * by create or the constructor is read during injectMembers, and the factory is passed to
 * BaseFragment_MembersInjector, the only step.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentSafetyQuestionsFragment_MembersInjector implements MembersInjector<SegmentSafetyQuestionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentSafetyQuestionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor; each call returns a new injector around the given provider.
   */
  public static MembersInjector<SegmentSafetyQuestionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentSafetyQuestionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentSafetyQuestionsFragment instance) {
    // One provider read per call, so whether fragments share a factory depends on how the factory
    // binding is scoped.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
