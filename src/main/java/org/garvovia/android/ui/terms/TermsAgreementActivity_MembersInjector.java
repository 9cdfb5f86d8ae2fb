/*
 * Injects a TermsAgreementActivity in two steps. The fragment dispatching injector goes in first,
 * through the base-activity helper; then a ProfileRepository is written straight into the
 * activity's userProfileRepository field. The constructor and create only keep the two providers,
 * and injectMembers resolves them in that order.
 */
package org.garvovia.android.ui.terms;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.ProfileRepository;
import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class TermsAgreementActivity_MembersInjector implements MembersInjector<TermsAgreementActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  /**
   * Supplies the value stored in the activity's userProfileRepository field.
   */
  private final Provider<ProfileRepository> userProfileRepositoryProvider;

  public TermsAgreementActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<TermsAgreementActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProfileRepository> userProfileRepositoryProvider) {
    return new TermsAgreementActivity_MembersInjector(dispatchingAndroidInjectorProvider, userProfileRepositoryProvider);
  }

  /**
   * The base member is set before the repository, so both are in place once this returns.
   */
  @Override
  public void injectMembers(TermsAgreementActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  /**
   * This writes the field directly rather than calling a setter, so the field must be visible from
   * this package (not private) for this to compile.
   */
  public static void injectUserProfileRepository(TermsAgreementActivity instance,
      ProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
