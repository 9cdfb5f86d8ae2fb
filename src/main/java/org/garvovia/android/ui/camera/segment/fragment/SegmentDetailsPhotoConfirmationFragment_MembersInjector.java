/*
 * Gives a SegmentDetailsPhotoConfirmationFragment its ViewModelProvider.Factory. The stored
 * provider is read in injectMembers, and the result goes through BaseFragment_MembersInjector, the
 * single step this class performs.
 */
package org.garvovia.android.ui.camera.segment.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class SegmentDetailsPhotoConfirmationFragment_MembersInjector implements MembersInjector<SegmentDetailsPhotoConfirmationFragment> {
  /**
   * Held as a provider rather than a factory, so no factory is requested until a fragment is
   * actually injected.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SegmentDetailsPhotoConfirmationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SegmentDetailsPhotoConfirmationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SegmentDetailsPhotoConfirmationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentDetailsPhotoConfirmationFragment instance) {
    // Calling injectMembers again on the same fragment reads the provider again and passes the new
    // factory to the base helper once more.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
