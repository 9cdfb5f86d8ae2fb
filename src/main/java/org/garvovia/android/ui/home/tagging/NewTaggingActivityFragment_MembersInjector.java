/*
 * Fills a NewTaggingActivityFragment's injectable fields: the view-model factory declared by the
 * base fragment, a gallery repository, and an LruCache of LitterTagsResponse values keyed by
 * String. The providers are only stored when the injector is built. injectMembers later pulls one
 * value from each provider, in that order, and writes it onto the instance.
 */
package org.garvovia.android.ui.home.tagging;

import androidx.collection.LruCache;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.data.model.LitterTagsResponse;
import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class NewTaggingActivityFragment_MembersInjector
    implements MembersInjector<NewTaggingActivityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  /**
   * Whether fragments share one cache depends on how this provider is bound; injectMembers just
   * stores whatever get returns.
   */
  private final Provider<LruCache<String, LitterTagsResponse>> lruCacheProvider;

  public NewTaggingActivityFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider,
      Provider<LruCache<String, LitterTagsResponse>> lruCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.galleryRepoProvider = galleryRepoProvider;
    this.lruCacheProvider = lruCacheProvider;
  }

  public static MembersInjector<NewTaggingActivityFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider,
      Provider<LruCache<String, LitterTagsResponse>> lruCacheProvider) {
    return new NewTaggingActivityFragment_MembersInjector(
        viewModelFactoryProvider, galleryRepoProvider, lruCacheProvider);
  }

  @Override
  public void injectMembers(NewTaggingActivityFragment instance) {
    // The base fragment's field goes through BaseFragment_MembersInjector, so several fragment
    // injectors use the same setter.
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    injectGalleryRepo(instance, galleryRepoProvider.get());
    injectLruCache(instance, lruCacheProvider.get());
  }

  public static void injectGalleryRepo(
      NewTaggingActivityFragment instance, LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }

  /**
   * Stores the cache reference as given, with no null check and no copy of its entries.
   */
  public static void injectLruCache(
      NewTaggingActivityFragment instance,
      LruCache<String, LitterTagsResponse> lruCache) {
    instance.lruCache = lruCache;
  }
}
