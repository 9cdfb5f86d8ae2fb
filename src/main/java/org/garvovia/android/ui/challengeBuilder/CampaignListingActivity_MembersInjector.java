/*
 * Fills the dependencies of a CampaignListingActivity once it exists. injectMembers takes a
 * fragment-dispatching injector from the Provider passed in at construction and hands it to the
 * base-activity injector, which sets the member inherited from MvvmBaseActivity. No member of the
 * subclass itself is set here.
 */
package org.garvovia.android.ui.challengeBuilder;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class CampaignListingActivity_MembersInjector implements MembersInjector<CampaignListingActivity> {
  /**
   * Read through get() on every injectMembers call rather than at construction, so the provider's
   * own binding decides whether activities share one injector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public CampaignListingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CampaignListingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new CampaignListingActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CampaignListingActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
