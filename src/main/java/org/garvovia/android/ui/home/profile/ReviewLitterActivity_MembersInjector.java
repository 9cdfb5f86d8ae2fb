/*
 * Fills a ReviewLitterActivity's injected fields from two Providers. The Providers are stored at
 * construction and queried only when injectMembers runs. The fragment-dispatching injector is
 * handed to MvvmBaseActivity_MembersInjector for the base activity's field, and the gallery
 * repository is set by injectGalleryRepo.
 */
package org.garvovia.android.ui.home.profile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ReviewLitterActivity_MembersInjector implements MembersInjector<ReviewLitterActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  public ReviewLitterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.galleryRepoProvider = galleryRepoProvider;
  }

  public static MembersInjector<ReviewLitterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    return new ReviewLitterActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, galleryRepoProvider);
  }

  @Override
  public void injectMembers(ReviewLitterActivity instance) {
    // Base activity field first, then the subclass field; a fresh get is made on every
    // injectMembers call.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectGalleryRepo(instance, galleryRepoProvider.get());
  }

  /**
   * Plain field assignment with no checks, which requires galleryRepo to be accessible from this
   * package.
   */
  public static void injectGalleryRepo(ReviewLitterActivity instance,
      LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }
}
