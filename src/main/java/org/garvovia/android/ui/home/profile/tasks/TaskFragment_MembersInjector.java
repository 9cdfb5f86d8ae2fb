/*
 * Fills a TaskFragment's injected fields from two Providers. Building the injector only stores
 * them. Each injectMembers call first sets the base fragment's view model factory through
 * BaseFragment_MembersInjector, then sets the profile repository through injectProfileRepository.
 */
package org.garvovia.android.ui.home.profile.tasks;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class TaskFragment_MembersInjector implements MembersInjector<TaskFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public TaskFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<TaskFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new TaskFragment_MembersInjector(viewModelFactoryProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskFragment instance) {
    // Inherited field first; each injection asks both Providers again rather than reusing earlier
    // values.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Assigns the field directly; it must be visible from this package, and no check is made on the
   * value.
   */
  public static void injectProfileRepository(TaskFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
