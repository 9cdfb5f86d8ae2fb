/*
 * Sets a GuideFragment's injectable fields when Dagger calls injectMembers. The view-model factory
 * is set through BaseFragment's helper. The profile repository is then stored by the static helper
 * in this class. Providers are only stored by the constructor and are read during each injection.
 */
package org.garvovia.android.ui.gettingStarted.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class GuideFragment_MembersInjector implements MembersInjector<GuideFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public GuideFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<GuideFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new GuideFragment_MembersInjector(viewModelFactoryProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // The inherited factory is injected first, then the subclass field. This keeps the superclass
    // before the subclass.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  public static void injectUserProfileRepository(GuideFragment instance,
      ProfileRepository userProfileRepository) {
    // The field is written directly. userProfileRepository must therefore stay non-private, and it
    // receives whatever the provider returned, including null.
    instance.userProfileRepository = userProfileRepository;
  }
}
