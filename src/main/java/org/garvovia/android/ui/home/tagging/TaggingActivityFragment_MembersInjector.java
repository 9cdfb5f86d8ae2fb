/*
 * Sets a TaggingActivityFragment's view-model factory, gallery repository and String-keyed
 * LruCache of LitterTagsResponse. create wraps the three providers in a new injector.
 * injectMembers later asks each provider for one value and assigns it, with the base-fragment
 * field first. Nothing is kept between calls, so every injectMembers call invokes get on all three
 * providers again.
 */
package org.garvovia.android.ui.home.tagging;

import androidx.collection.LruCache;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.data.model.LitterTagsResponse;
import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class TaggingActivityFragment_MembersInjector
    implements MembersInjector<TaggingActivityFragment> {
  /**
   * Read only inside injectMembers, where its value goes to the base fragment's setter rather than
   * being assigned here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  private final Provider<LruCache<String, LitterTagsResponse>> lruCacheProvider;

  public TaggingActivityFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider,
      Provider<LruCache<String, LitterTagsResponse>> lruCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.galleryRepoProvider = galleryRepoProvider;
    this.lruCacheProvider = lruCacheProvider;
  }

  public static MembersInjector<TaggingActivityFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider,
      Provider<LruCache<String, LitterTagsResponse>> lruCacheProvider) {
    return new TaggingActivityFragment_MembersInjector(
        viewModelFactoryProvider, galleryRepoProvider, lruCacheProvider);
  }

  @Override
  public void injectMembers(TaggingActivityFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    injectGalleryRepo(instance, galleryRepoProvider.get());
    injectLruCache(instance, lruCacheProvider.get());
  }

  /**
   * Direct field writes like this one and injectLruCache need the target fields to be non-private
   * and in this package. Renaming a field or making it private breaks compilation here.
   */
  public static void injectGalleryRepo(
      TaggingActivityFragment instance, LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }

  public static void injectLruCache(
      TaggingActivityFragment instance, LruCache<String, LitterTagsResponse> lruCache) {
    instance.lruCache = lruCache;
  }
}
