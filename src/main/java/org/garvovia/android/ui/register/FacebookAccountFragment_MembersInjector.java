/*
 * Fills a FacebookAccountFragment's members after it is created: the ViewModelProvider.Factory
 * declared on the base fragment and a ProfileRepository held by the fragment itself. The
 * constructor keeps both providers. injectMembers reads each once and sets the factory, through
 * the BaseFragment injector, before the repository.
 */
package org.garvovia.android.ui.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class FacebookAccountFragment_MembersInjector implements MembersInjector<FacebookAccountFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public FacebookAccountFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<FacebookAccountFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new FacebookAccountFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(FacebookAccountFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * Writes userProfileRepository straight into the fragment, so that field must not be private. It
   * is static, so it can also be used apart from injectMembers.
   */
  public static void injectUserProfileRepository(FacebookAccountFragment instance,
      ProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
