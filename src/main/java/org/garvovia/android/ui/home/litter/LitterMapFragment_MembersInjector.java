/*
 * Performs Dagger member injection for a LitterMapFragment, which receives a view-model factory
 * stored on the base fragment class and a profile repository declared on the fragment. Providers
 * for both are held from construction; injectMembers queries each once and assigns the results,
 * inherited member before the fragment's own field.
 */
package org.garvovia.android.ui.home.litter;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class LitterMapFragment_MembersInjector implements MembersInjector<LitterMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  public LitterMapFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<LitterMapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepoProvider) {
    return new LitterMapFragment_MembersInjector(viewModelFactoryProvider, profileRepoProvider);
  }

  @Override
  public void injectMembers(LitterMapFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Ordered after the base-class step, so if the factory provider throws, the profile repository
    // is never assigned.
    injectProfileRepo(instance, profileRepoProvider.get());
  }

  /**
   * Assigns directly to the package-visible field with no null check; a second call replaces the
   * earlier repository.
   */
  public static void injectProfileRepo(LitterMapFragment instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }
}
