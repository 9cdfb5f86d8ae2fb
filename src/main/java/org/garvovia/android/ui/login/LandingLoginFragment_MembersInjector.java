/*
 * Injects a LandingLoginFragment with the base fragment's view-model factory and a
 * ProfileRepository stored in userProfileRepository. The two providers are captured at
 * construction. injectMembers resolves the factory first and passes it to
 * BaseFragment_MembersInjector, then resolves the repository and assigns it with the static setter
 * below.
 */
package org.garvovia.android.ui.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class LandingLoginFragment_MembersInjector
    implements MembersInjector<LandingLoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Consulted only inside injectMembers, once per call.
   */
  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public LandingLoginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<LandingLoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new LandingLoginFragment_MembersInjector(
        viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(LandingLoginFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * Assigns the repository as given, with no null check. Being static, it lets a caller set the
   * field without providers, and it needs the field to be non-private and in this package.
   */
  public static void injectUserProfileRepository(
      LandingLoginFragment instance, ProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
