/*
 * Fills a SearchTasksActivity's injected fields from two Providers. The injector stores the
 * Providers when built and calls get on each only inside injectMembers. The base activity's
 * fragment-dispatching injector is set through MvvmBaseActivity_MembersInjector before the profile
 * repository is written by injectProfileRepository.
 */
package org.garvovia.android.ui.home.profile.tasks;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SearchTasksActivity_MembersInjector implements MembersInjector<SearchTasksActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public SearchTasksActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<SearchTasksActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new SearchTasksActivity_MembersInjector(dispatchingAndroidInjectorProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchTasksActivity instance) {
    // Inherited field first, then the activity's own; each call to injectMembers fetches new
    // values from both Providers.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Writes straight into profileRepository, which must therefore be visible from this package,
   * with no null check.
   */
  public static void injectProfileRepository(SearchTasksActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
