/*
 * Injects a LocalListActivity from three providers: the fragment-dispatching injector through the
 * base-activity injector, then the challenge and profile repositories as direct field writes. The
 * providers are kept from construction and each is queried once per injectMembers call.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LocalListActivity_MembersInjector implements MembersInjector<LocalListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  /**
   * The third constructor argument; its field is written last, after challengesRepo.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public LocalListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<LocalListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new LocalListActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengesRepoProvider, profileRepositoryProvider);
  }

  public static void injectChallengesRepo(LocalListActivity instance,
      ChallengeRepository challengesRepo) {
    instance.challengesRepo = challengesRepo;
  }

  public static void injectProfileRepository(LocalListActivity instance,
      ProfileRepository profileRepository) {
    // No null check and no setter, so whatever the provider returned, null included, goes into the
    // field unchanged.
    instance.profileRepository = profileRepository;
  }

  @Override
  public void injectMembers(LocalListActivity instance) {
    // If any get() throws, the remaining fields keep their old values, because each write happens
    // right after its own provider call.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }
}
