/*
 * Performs Dagger member injection for a LitterNewGalleryActivity, which needs three values: a
 * fragment injector on the base activity class plus a profile repository and a gallery repository
 * declared on the activity. All three providers are stored at construction. injectMembers calls
 * them in a fixed order (injector, then profile repository, then gallery repository) and assigns
 * each result before moving on, so an exception from one provider leaves every later field unset.
 */
package org.garvovia.android.ui.home.profile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LitterNewGalleryActivity_MembersInjector implements MembersInjector<LitterNewGalleryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  public LitterNewGalleryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.galleryRepoProvider = galleryRepoProvider;
  }

  public static MembersInjector<LitterNewGalleryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    return new LitterNewGalleryActivity_MembersInjector(dispatchingAndroidInjectorProvider, profileRepoProvider, galleryRepoProvider);
  }

  @Override
  public void injectMembers(LitterNewGalleryActivity instance) {
    // The inherited member comes first; it is the only step delegated to another class.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // Profile repository is assigned before the gallery repository even though the helpers below
    // are declared in the reverse order; the call order here is what counts.
    injectProfileRepo(instance, profileRepoProvider.get());
    // Last step, reached only if both providers above returned without throwing.
    injectGalleryRepo(instance, galleryRepoProvider.get());
  }

  /**
   * Assigns the non-private field directly, with no null check; a repeat call overwrites the
   * previous repository.
   */
  public static void injectGalleryRepo(LitterNewGalleryActivity instance,
      LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }

  /**
   * Same direct field write as the gallery helper, applied to the profile repository; being
   * static, either helper can be called on its own without an injector instance.
   */
  public static void injectProfileRepo(LitterNewGalleryActivity instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }
}
