/*
 * Injects a CampaignDetailActivity in two steps. First the base MvvmBaseActivity_MembersInjector
 * receives a DispatchingAndroidInjector for fragments, then the activity's own
 * setChallengeRepository receives a ChallengeRepository. Both values come from providers stored at
 * construction and are read only during injectMembers.
 */
package org.garvovia.android.ui.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ChallengeRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class CampaignDetailActivity_MembersInjector implements MembersInjector<CampaignDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Read once per injection, so whether activities share one repository depends on how the
   * ChallengeRepository binding is scoped.
   */
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  public CampaignDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
  }

  public static MembersInjector<CampaignDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider) {
    return new CampaignDetailActivity_MembersInjector(dispatchingAndroidInjectorProvider, challengeRepositoryProvider);
  }

  @Override
  public void injectMembers(CampaignDetailActivity instance) {
    // The base-class member is injected first, matching the order of a superclass before its
    // subclass.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // Runs after the base step, so by the time setChallengeRepository is called the dispatching
    // injector has already been passed in.
    injectSetChallengeRepository(instance, challengeRepositoryProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance or a provider; it adds no
   * checks, so a null repository goes straight to setChallengeRepository.
   */
  public static void injectSetChallengeRepository(CampaignDetailActivity instance,
      ChallengeRepository setChallengeRepository) {
    instance.setChallengeRepository(setChallengeRepository);
  }
}
