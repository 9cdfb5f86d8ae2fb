/*
 * Performs Dagger member injection for a LitterGalleryActivity, which gets a fragment injector
 * held by the base activity class and a gallery repository declared on the activity itself. Both
 * providers are captured at construction; each injectMembers call asks each one for a value and
 * assigns them, the inherited injector first.
 */
package org.garvovia.android.ui.home.profile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.LitterGalleryRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LitterGalleryActivity_MembersInjector implements MembersInjector<LitterGalleryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<LitterGalleryRepository> galleryRepoProvider;

  public LitterGalleryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.galleryRepoProvider = galleryRepoProvider;
  }

  public static MembersInjector<LitterGalleryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<LitterGalleryRepository> galleryRepoProvider) {
    return new LitterGalleryActivity_MembersInjector(dispatchingAndroidInjectorProvider, galleryRepoProvider);
  }

  @Override
  public void injectMembers(LitterGalleryActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // Runs after the base-class injector is set, so a throwing injector provider skips this
    // assignment and leaves the gallery repository unset.
    injectGalleryRepo(instance, galleryRepoProvider.get());
  }

  /**
   * Writes straight to the activity's field, so that field must not be private; no null check is
   * made, and being static it works without an injector instance.
   */
  public static void injectGalleryRepo(LitterGalleryActivity instance,
      LitterGalleryRepository galleryRepo) {
    instance.galleryRepo = galleryRepo;
  }
}
