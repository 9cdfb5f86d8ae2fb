/*
 * Injects a GlobalListActivity. The base-activity injector receives the fragment-dispatching
 * injector, then the challengesRepo field is assigned directly. Values are taken from the stored
 * providers on each injectMembers call.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class GlobalListActivity_MembersInjector implements MembersInjector<GlobalListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public GlobalListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<GlobalListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new GlobalListActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengesRepoProvider);
  }

  public static void injectChallengesRepo(GlobalListActivity instance,
      ChallengeRepository challengesRepo) {
    // A field assignment, unlike the setter path in ChallengesActivity_MembersInjector, so no
    // activity code runs here; the field must stay package-visible.
    instance.challengesRepo = challengesRepo;
  }

  @Override
  public void injectMembers(GlobalListActivity instance) {
    // The inherited member is set first, then the subclass field.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }
}
