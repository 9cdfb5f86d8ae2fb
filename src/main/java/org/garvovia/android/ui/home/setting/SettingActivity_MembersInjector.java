/*
 * Fills the injectable fields of a SettingActivity from three providers. The constructor and
 * create only store the providers, and no value is fetched until injectMembers runs. Each
 * injectMembers call first hands the fragment-dispatching injector to the base activity's
 * injector. It then sets the profile and Firebase repositories through this class's own static
 * setters, calling get once on each provider.
 */
package org.garvovia.android.ui.home.setting;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.FirebaseRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public SettingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new SettingActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, profileRepositoryProvider, firebaseRepositoryProvider);
  }

  /**
   * The inherited field is set before the subclass fields, so the base-activity part is filled in
   * before profileRepository and firebaseRepository are assigned.
   */
  @Override
  public void injectMembers(SettingActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so profileRepository cannot be private to SettingActivity. The
   * value is stored as given, with no null check. Because the setter is static, a caller can set
   * this one field without building an injector.
   */
  public static void injectProfileRepository(
      SettingActivity instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * Stores the repository with no null check, and the same visibility need applies to
   * firebaseRepository.
   */
  public static void injectFirebaseRepository(
      SettingActivity instance, FirebaseRepository firebaseRepository) {
    instance.firebaseRepository = firebaseRepository;
  }
}
