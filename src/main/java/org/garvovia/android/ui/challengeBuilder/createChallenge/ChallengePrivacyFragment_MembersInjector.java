/*
 * Fills a ChallengePrivacyFragment by fetching a view-model factory from the held Provider and
 * passing it to the base fragment injector. That injector sets the member inherited from the base
 * fragment; no member of the subclass is set here.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class ChallengePrivacyFragment_MembersInjector implements MembersInjector<ChallengePrivacyFragment> {
  /**
   * Read through get() on each injectMembers call, so the provider's binding decides whether
   * fragments share one factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChallengePrivacyFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChallengePrivacyFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChallengePrivacyFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChallengePrivacyFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
