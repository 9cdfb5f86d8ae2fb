/*
 * Fills an EmailLoginFragment with the base fragment's view-model factory and a ProfileRepository
 * held in userProfileRepository. Both providers are stored when the injector is built.
 * injectMembers takes one value from each, setting the inherited factory through
 * BaseFragment_MembersInjector before the profile repository.
 */
package org.garvovia.android.ui.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class EmailLoginFragment_MembersInjector
    implements MembersInjector<EmailLoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Named after the target field userProfileRepository; injectMembers reads it once per call.
   */
  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public EmailLoginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<EmailLoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new EmailLoginFragment_MembersInjector(
        viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(EmailLoginFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * Writes the field in place with no null check, so the fragment sees whatever repository was
   * passed. This needs userProfileRepository to be non-private and in this package.
   */
  public static void injectUserProfileRepository(
      EmailLoginFragment instance, ProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
