/*
 * Sets the injected members of a ShareLocationActivity. The create factory and the constructor
 * only keep two providers, and injectMembers calls get() on each of them every time it runs. The
 * fragment dispatching injector is set first, through the base-activity injector helper. The
 * ProfileRepository is set second, through the activity's setter, and that order is fixed.
 */
package org.garvovia.android.ui.shareLocation;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ShareLocationActivity_MembersInjector implements MembersInjector<ShareLocationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Supplies the repository that injectSetProfileRepository passes to the activity's setter.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ShareLocationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ShareLocationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ShareLocationActivity_MembersInjector(dispatchingAndroidInjectorProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ShareLocationActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSetProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * This is static and public, so it can run without an injector instance; it assigns through
   * setProfileRepository rather than writing a field.
   */
  public static void injectSetProfileRepository(ShareLocationActivity instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }
}
