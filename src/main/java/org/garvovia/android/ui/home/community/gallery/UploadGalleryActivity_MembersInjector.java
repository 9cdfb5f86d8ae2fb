/*
 * Prepares an UploadGalleryActivity. The fragment-dispatching injector goes through the shared
 * base-activity helper, and the profile repository is handed over by calling the activity's setter
 * rather than by writing a field. Any logic inside setProfileRepository therefore runs during
 * injection, after the base member is already in place.
 */
package org.garvovia.android.ui.home.community.gallery;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class UploadGalleryActivity_MembersInjector implements MembersInjector<UploadGalleryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public UploadGalleryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<UploadGalleryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new UploadGalleryActivity_MembersInjector(dispatchingAndroidInjectorProvider, profileRepoProvider);
  }

  @Override
  public void injectMembers(UploadGalleryActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSetProfileRepository(instance, profileRepoProvider.get());
  }

  public static void injectSetProfileRepository(UploadGalleryActivity instance,
      ProfileRepository setProfileRepository) {
    // This calls a setter instead of writing a field, so the setter must stay accessible from this
    // package, and whatever it does with the repository happens at injection time.
    instance.setProfileRepository(setProfileRepository);
  }
}
