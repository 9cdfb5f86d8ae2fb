/*
 * Gives an UploadGalleryPagerActivity its fragment-dispatching injector and nothing else. The
 * provider kept at construction is read once per injectMembers call, and its value is passed to
 * the shared base-activity helper, which performs the actual assignment.
 */
package org.garvovia.android.ui.home.community.gallery;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class UploadGalleryPagerActivity_MembersInjector implements MembersInjector<UploadGalleryPagerActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public UploadGalleryPagerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UploadGalleryPagerActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    // This static factory is equivalent to calling the constructor with the same provider.
    return new UploadGalleryPagerActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UploadGalleryPagerActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
