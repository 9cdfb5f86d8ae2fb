/*
 * Sets the injected fields of a SplashActivity from two providers captured at construction.
 * injectMembers first fills the inherited fragment-injector field through the shared
 * MvvmBaseActivity_MembersInjector helper, then assigns the profile repository, asking each
 * provider for a value on every call.
 */
package org.garvovia.android.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new SplashActivity_MembersInjector(dispatchingAndroidInjectorProvider, profileRepoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectProfileRepo(instance, profileRepoProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so profileRepo must stay non-private
   * in SplashActivity; being static, it lets a caller that already holds a repository skip the
   * provider.
   */
  public static void injectProfileRepo(SplashActivity instance, ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }
}
