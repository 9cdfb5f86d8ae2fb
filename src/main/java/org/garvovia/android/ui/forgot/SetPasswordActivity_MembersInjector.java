/*
 * Injects a SetPasswordActivity in two steps when Dagger calls injectMembers. First the
 * MvvmBaseActivity base receives its fragment injector. Then userProfileRepository is assigned
 * through the static helper below. Neither provider is read until injection, and each call to
 * injectMembers calls get() on both again.
 */
package org.garvovia.android.ui.forgot;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public SetPasswordActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<SetPasswordActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new SetPasswordActivity_MembersInjector(dispatchingAndroidInjectorProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    // The base-class helper sets the dispatching fragment injector held by MvvmBaseActivity. This
    // happens before the subclass-specific repository field is filled.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(SetPasswordActivity instance,
      ProfileRepository userProfileRepository) {
    // The repository is written straight into the field, which therefore needs package or wider
    // visibility. A null from the provider would be stored unchanged.
    instance.userProfileRepository = userProfileRepository;
  }
}
