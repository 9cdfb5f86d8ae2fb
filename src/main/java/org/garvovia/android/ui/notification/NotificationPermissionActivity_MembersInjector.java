/*
 * Injects a NotificationPermissionActivity's members into an instance that already exists. The
 * constructor keeps the two providers. injectMembers then calls get on each, hands the fragment
 * injector to the shared MvvmBaseActivity injector and stores the profile repository on the
 * activity, in that order.
 */
package org.garvovia.android.ui.notification;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class NotificationPermissionActivity_MembersInjector implements MembersInjector<NotificationPermissionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public NotificationPermissionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<NotificationPermissionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new NotificationPermissionActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationPermissionActivity instance) {
    // Each call to injectMembers asks both providers again, so calling it twice overwrites the
    // earlier values with whatever the providers return at that time.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Static, so other injectors can reuse it. It writes the package-visible profileRepository field
   * directly, with no null check.
   */
  public static void injectProfileRepository(NotificationPermissionActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
