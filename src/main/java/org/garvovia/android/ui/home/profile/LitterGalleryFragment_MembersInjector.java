/*
 * Performs Dagger member injection for a LitterGalleryFragment: one provider yields the view-model
 * factory kept on the base fragment class, the other the gallery repository the fragment declares.
 * injectMembers queries both providers once per call and assigns the values, base-class member
 * first.
 */
package org.garvovia.android.ui.home.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class LitterGalleryFragment_MembersInjector implements MembersInjector<LitterGalleryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  public LitterGalleryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.galleryRepoProvider = galleryRepoProvider;
  }

  public static MembersInjector<LitterGalleryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    return new LitterGalleryFragment_MembersInjector(viewModelFactoryProvider, galleryRepoProvider);
  }

  @Override
  public void injectMembers(LitterGalleryFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Second in order, so it only runs if the factory provider above returned without throwing.
    injectGalleryRepo(instance, galleryRepoProvider.get());
  }

  /**
   * Sets the package-visible field directly, accepting null and overwriting any repository set
   * before.
   */
  public static void injectGalleryRepo(LitterGalleryFragment instance,
      LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }
}
