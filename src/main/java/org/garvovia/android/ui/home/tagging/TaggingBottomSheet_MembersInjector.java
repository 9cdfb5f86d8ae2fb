/*
 * Supplies a TaggingBottomSheet with the base fragment's view-model factory and a gallery
 * repository. Unlike the two tagging fragment injectors, it takes no cache provider, so only two
 * fields are filled. injectMembers fetches the factory first and hands it to
 * BaseFragment_MembersInjector. It then fetches the repository and assigns it through
 * injectGalleryRepo.
 */
package org.garvovia.android.ui.home.tagging;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class TaggingBottomSheet_MembersInjector
    implements MembersInjector<TaggingBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  public TaggingBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.galleryRepoProvider = galleryRepoProvider;
  }

  public static MembersInjector<TaggingBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    return new TaggingBottomSheet_MembersInjector(viewModelFactoryProvider, galleryRepoProvider);
  }

  @Override
  public void injectMembers(TaggingBottomSheet instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    injectGalleryRepo(instance, galleryRepoProvider.get());
  }

  /**
   * Plain assignment with no null check. Because it is static, it can be called without an
   * injector, for example to put a repository in place directly.
   */
  public static void injectGalleryRepo(
      TaggingBottomSheet instance, LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }
}
