/*
 * Supplies a RegistrationWizardFragment with a ViewModelProvider.Factory, set through the base
 * fragment's injector, and a ProfileRepository stored on the fragment. The constructor captures
 * both providers. They are read on every injectMembers call, factory first and repository second.
 */
package org.garvovia.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class RegistrationWizardFragment_MembersInjector implements MembersInjector<RegistrationWizardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public RegistrationWizardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<RegistrationWizardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new RegistrationWizardFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(RegistrationWizardFragment instance) {
    // The factory is placed before the repository. If either provider throws, injection stops
    // there and any later member stays unset.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * Static and public, so the repository can be set without an injector instance. It writes the
   * field directly, so the field must not be private.
   */
  public static void injectUserProfileRepository(RegistrationWizardFragment instance,
      ProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
