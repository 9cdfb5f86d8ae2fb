/*
 * Injects a MyChallengeListActivity by passing the fragment-dispatching injector to the
 * base-activity injector, then writing the challengesRepo field. Both providers are stored at
 * construction and read when injectMembers runs.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class MyChallengeListActivity_MembersInjector implements MembersInjector<MyChallengeListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Read only inside injectMembers and never in the constructor, so creating this injector does
   * not ask for a repository.
   */
  private final Provider<ChallengeRepository> challengesRepoProvider;

  public MyChallengeListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<MyChallengeListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new MyChallengeListActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengesRepoProvider);
  }

  public static void injectChallengesRepo(MyChallengeListActivity instance,
      ChallengeRepository challengesRepo) {
    // Static, so another injector can set this field from a value it already holds; challengesRepo
    // must stay package-visible.
    instance.challengesRepo = challengesRepo;
  }

  @Override
  public void injectMembers(MyChallengeListActivity instance) {
    // Uses the same two-step order as the other activity injectors here: inherited member, then
    // the subclass field.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }
}
