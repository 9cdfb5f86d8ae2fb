/*
 * Supplies an EditPartnerProfileActivity with its fragment injector, profile repository and S3
 * TransferUtility after the activity is created. The constructor stores the three providers, and
 * injectMembers reads each one once per call. It passes the values on in a fixed order: the
 * base-activity member, then the repository, then the transfer utility. Unlike the field writes in
 * the other injectors, both of this class's own members go through setter methods on the activity.
 */
package org.garvovia.android.ui.partner;

import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class EditPartnerProfileActivity_MembersInjector implements MembersInjector<EditPartnerProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public EditPartnerProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  public static MembersInjector<EditPartnerProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    return new EditPartnerProfileActivity_MembersInjector(
        dispatchingAndroidInjectorProvider, profileRepositoryProvider, transferUtilityProvider);
  }

  @Override
  public void injectMembers(EditPartnerProfileActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSetProfileRepository(instance, profileRepositoryProvider.get());
    // Both setters run on every injectMembers call, so any work inside them is repeated if the
    // activity is injected again.
    injectSetTransferUtility(instance, transferUtilityProvider.get());
  }

  /**
   * Calls setProfileRepository instead of writing a field, so whatever that setter does beyond
   * storing the value also runs here. A null instance throws NullPointerException.
   */
  public static void injectSetProfileRepository(EditPartnerProfileActivity instance,
      ProfileRepository profileRepository) {
    instance.setProfileRepository(profileRepository);
  }

  public static void injectSetTransferUtility(EditPartnerProfileActivity instance,
      TransferUtility transferUtility) {
    instance.setTransferUtility(transferUtility);
  }
}
