/*
 * Injects the fragment dispatching injector into a TermsConditions activity, by handing the
 * provider's value to the base-activity injector helper. The provider is queried again on every
 * injectMembers call.
 */
package org.garvovia.android.ui.terms;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class TermsConditions_MembersInjector implements MembersInjector<TermsConditions> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public TermsConditions_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  /**
   * This static factory gives the same result as calling the constructor with the provider.
   */
  public static MembersInjector<TermsConditions> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new TermsConditions_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  /**
   * Only the inherited base-activity member is set; nothing specific to TermsConditions is
   * injected.
   */
  @Override
  public void injectMembers(TermsConditions instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
