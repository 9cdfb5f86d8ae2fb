/*
 * Fills a SearchChallenges screen's injectable members from two providers kept since construction.
 * The fragment-dispatching injector goes in through the shared base-activity helper, and the
 * challenge repository is then assigned directly. Each provider is asked for one value per
 * injectMembers call, so whether instances are shared across calls depends on how those providers
 * are bound.
 */
package org.garvovia.android.ui.home.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class SearchChallenges_MembersInjector implements MembersInjector<SearchChallenges> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ChallengeRepository> challengesRepoProvider;

  public SearchChallenges_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengesRepoProvider = challengesRepoProvider;
  }

  public static MembersInjector<SearchChallenges> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengesRepoProvider) {
    return new SearchChallenges_MembersInjector(dispatchingAndroidInjectorProvider, challengesRepoProvider);
  }

  @Override
  public void injectMembers(SearchChallenges instance) {
    // The inherited member is set first, then the subclass field, following
    // superclass-before-subclass order.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectChallengesRepo(instance, challengesRepoProvider.get());
  }

  public static void injectChallengesRepo(SearchChallenges instance,
      ChallengeRepository challengesRepo) {
    // This is a direct field write, so the field must stay non-private and visible in this package
    // or this line stops compiling.
    instance.challengesRepo = challengesRepo;
  }
}
