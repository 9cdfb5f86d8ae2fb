/*
 * Fills a CampaignListingFragment in two steps. The view-model factory inherited from the base
 * fragment is set through the base fragment injector, then the fragment's own challengeRepository
 * field is written directly. Both values come from Providers held since construction and are
 * fetched again on each injectMembers call.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class CampaignListingFragment_MembersInjector implements MembersInjector<CampaignListingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public CampaignListingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  public static MembersInjector<CampaignListingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new CampaignListingFragment_MembersInjector(viewModelFactoryProvider, challengeRepositoryProvider);
  }

  /**
   * Assigns the field directly, so challengeRepository must stay visible from this package; making
   * it private would stop this line from compiling.
   */
  public static void injectChallengeRepository(CampaignListingFragment instance,
      ChallengeRepository challengeRepository) {
    instance.challengeRepository = challengeRepository;
  }

  @Override
  public void injectMembers(CampaignListingFragment instance) {
    // The inherited member is filled first, then the subclass's repository, so both are set before
    // injectMembers returns.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChallengeRepository(instance, challengeRepositoryProvider.get());
  }
}
