/*
 * Performs Dagger member injection for a LitterNewGalleryFragment: a view-model factory for the
 * base fragment class, then a profile repository and a gallery repository held by the fragment
 * itself. The three providers are captured at construction, and each injectMembers call queries
 * them one at a time in that order, assigning each value immediately, so a throwing provider stops
 * injection and leaves later fields unset.
 */
package org.garvovia.android.ui.home.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class LitterNewGalleryFragment_MembersInjector implements MembersInjector<LitterNewGalleryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  public LitterNewGalleryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.galleryRepoProvider = galleryRepoProvider;
  }

  public static MembersInjector<LitterNewGalleryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    return new LitterNewGalleryFragment_MembersInjector(viewModelFactoryProvider, profileRepoProvider, galleryRepoProvider);
  }

  @Override
  public void injectMembers(LitterNewGalleryFragment instance) {
    // Inherited factory goes first, through the base-fragment helper that owns that field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Set before the gallery repository regardless of how the helper methods are ordered in the
    // class.
    injectProfileRepo(instance, profileRepoProvider.get());
    // Runs only after the factory and profile repository have been set successfully.
    injectGalleryRepo(instance, galleryRepoProvider.get());
  }

  /**
   * Writes the given repository straight into the package-visible field, null included, replacing
   * any earlier value.
   */
  public static void injectGalleryRepo(LitterNewGalleryFragment instance,
      LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }

  /**
   * Direct assignment to the fragment's profile field with no checks; it can be called on its own
   * to set just this dependency.
   */
  public static void injectProfileRepo(LitterNewGalleryFragment instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }
}
