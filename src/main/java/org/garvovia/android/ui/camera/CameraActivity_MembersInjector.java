/*
 * Fills a CameraActivity with three dependencies held as providers: the fragment injector, an
 * upload repository and a profile repository. injectMembers draws one value from each provider per
 * call and applies them in a fixed order: the inherited field first through the
 * MvvmBaseActivity_MembersInjector helper, then the upload repository, then the profile
 * repository. Unlike the direct field writes in SplashActivity's injector, both repositories go in
 * through the activity's setter methods, so whatever those setters do runs during injection.
 */
package org.garvovia.android.ui.camera;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.network.repository.UploadRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public CameraActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new CameraActivity_MembersInjector(dispatchingAndroidInjectorProvider, uploadRepositoryProvider, profileRepoProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // The upload repository is set before the profile repository, so if either setter comes to
    // depend on the other, this order decides which one is already present.
    injectSetUploadRepository(instance, uploadRepositoryProvider.get());
    injectSetProfileRepository(instance, profileRepoProvider.get());
  }

  public static void injectSetProfileRepository(CameraActivity instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  public static void injectSetUploadRepository(CameraActivity instance,
      UploadRepository uploadRepository) {
    instance.setUploadRepository(uploadRepository);
  }
}
