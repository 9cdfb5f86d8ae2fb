/*
 * Injects a VerifyPinActivity in two steps when Dagger calls injectMembers. The fragment injector
 * is delegated to MvvmBaseActivity's injector helper. The profile repository is written by the
 * static helper below. Both providers are captured at construction and read again each time
 * injectMembers runs.
 */
package org.garvovia.android.ui.forgot;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class VerifyPinActivity_MembersInjector implements MembersInjector<VerifyPinActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public VerifyPinActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<VerifyPinActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new VerifyPinActivity_MembersInjector(dispatchingAndroidInjectorProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(VerifyPinActivity instance) {
    // Inherited fields come first, then this class's own field. A field added to the activity
    // would need one more line after this one.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(VerifyPinActivity instance,
      ProfileRepository userProfileRepository) {
    // This is a plain field write with no null check, so the field cannot be made private without
    // breaking this assignment.
    instance.userProfileRepository = userProfileRepository;
  }
}
