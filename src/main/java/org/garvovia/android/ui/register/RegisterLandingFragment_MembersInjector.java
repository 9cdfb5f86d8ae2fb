/*
 * Injects a RegisterLandingFragment with the base fragment's ViewModelProvider.Factory and its own
 * ProfileRepository. The constructor only stores the two providers. Each injectMembers call reads
 * both, sets the factory through BaseFragment_MembersInjector, then assigns the repository field.
 */
package org.garvovia.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class RegisterLandingFragment_MembersInjector implements MembersInjector<RegisterLandingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public RegisterLandingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<RegisterLandingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new RegisterLandingFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(RegisterLandingFragment instance) {
    // The base fragment's member is set first. Both values come from fresh provider calls, so
    // repeated injection overwrites the earlier ones.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * A direct field write: userProfileRepository needs at least package visibility, and null is
   * stored as passed.
   */
  public static void injectUserProfileRepository(RegisterLandingFragment instance,
      ProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
