/*
 * Fills a CustomizationGlobalFragment in three steps. The view-model factory inherited from the
 * base fragment is set through the base fragment injector. Then an S3 TransferUtility and a
 * ProfileRepository are passed to the fragment's own setters. Each value comes from a Provider
 * stored at construction and is fetched during every injectMembers call.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge;

import androidx.lifecycle.ViewModelProvider;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.BaseFragment_MembersInjector;

public final class CustomizationGlobalFragment_MembersInjector implements MembersInjector<CustomizationGlobalFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public CustomizationGlobalFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.transferUtilityProvider = transferUtilityProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<CustomizationGlobalFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TransferUtility> transferUtilityProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new CustomizationGlobalFragment_MembersInjector(viewModelFactoryProvider, transferUtilityProvider, profileRepositoryProvider);
  }

  /**
   * Uses the fragment's setter rather than a field write, so any logic in setProfileRepository
   * runs during injection, and it must stay callable from this package.
   */
  public static void injectSetProfileRepository(CustomizationGlobalFragment instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  /**
   * Likewise routed through a setter, setTransferUtility, which must stay callable from this
   * package.
   */
  public static void injectSetTransferUtility(CustomizationGlobalFragment instance,
      TransferUtility transferUtility) {
    instance.setTransferUtility(transferUtility);
  }

  @Override
  public void injectMembers(CustomizationGlobalFragment instance) {
    // Order is factory, then transfer utility, then profile repository. This differs from the
    // constructor's parameter order, so a setter that relies on another value being set first sees
    // only those set above it.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSetTransferUtility(instance, transferUtilityProvider.get());
    injectSetProfileRepository(instance, profileRepositoryProvider.get());
  }
}
