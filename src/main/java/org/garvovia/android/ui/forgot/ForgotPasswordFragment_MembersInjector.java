/*
 * Fills a ForgotPasswordFragment's injectable fields when Dagger calls injectMembers. The
 * view-model factory is set through BaseFragment's injector helper. The profile repository is then
 * written by this class's static helper. Both providers are stored at construction and read only
 * at injection time.
 */
package org.garvovia.android.ui.forgot;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // The inherited BaseFragment field is set before the subclass field. Any view-model lookup
    // that needs viewModelFactory relies on this call having run first.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(ForgotPasswordFragment instance,
      ProfileRepository userProfileRepository) {
    // This is a direct assignment, so userProfileRepository must not be private. The value from
    // the provider is stored without any null check.
    instance.userProfileRepository = userProfileRepository;
  }
}
