/*
 * Fills a ChallengerBuilderMapFragment in two steps. First the view-model factory inherited from
 * the base fragment is set through the base fragment injector, then the profile repository is
 * handed to the fragment's own setter. Both values come from Providers stored at construction and
 * are fetched on each injectMembers call.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ChallengerBuilderMapFragment_MembersInjector implements MembersInjector<ChallengerBuilderMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ChallengerBuilderMapFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ChallengerBuilderMapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ChallengerBuilderMapFragment_MembersInjector(viewModelFactoryProvider, profileRepositoryProvider);
  }

  /**
   * Goes through setProfileRepository instead of a field write, so whatever that setter does runs
   * during injection, and the setter must stay callable from this package.
   */
  public static void injectSetProfileRepository(ChallengerBuilderMapFragment instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  @Override
  public void injectMembers(ChallengerBuilderMapFragment instance) {
    // The inherited factory is set before the setter runs, so a setter that reads the factory will
    // find it already present.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSetProfileRepository(instance, profileRepositoryProvider.get());
  }
}
