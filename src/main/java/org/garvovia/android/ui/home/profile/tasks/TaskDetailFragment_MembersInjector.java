/*
 * Fills a TaskDetailFragment's injected fields from two Providers. The Providers are only stored
 * when the injector is built. injectMembers first sets the base fragment's view model factory
 * through BaseFragment_MembersInjector, then writes the profile repository through
 * injectProfileRepository.
 */
package org.garvovia.android.ui.home.profile.tasks;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class TaskDetailFragment_MembersInjector implements MembersInjector<TaskDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public TaskDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<TaskDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new TaskDetailFragment_MembersInjector(viewModelFactoryProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment instance) {
    // Fills the base class field before the subclass field; both values come from get calls made
    // at injection time.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Direct assignment with no null check, so profileRepository on the fragment must be accessible
   * from this package.
   */
  public static void injectProfileRepository(TaskDetailFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
