/*
 * Equips a FaqAndResourcesActivity with its fragment-dispatching injector only. The stored
 * provider is asked for a value each time injectMembers runs, and the base-activity helper does
 * the assignment, so this class holds no logic of its own beyond that hand-off.
 */
package org.garvovia.android.ui.home.faqAndResources;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class FaqAndResourcesActivity_MembersInjector implements MembersInjector<FaqAndResourcesActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public FaqAndResourcesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FaqAndResourcesActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new FaqAndResourcesActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FaqAndResourcesActivity instance) {
    // Any change to how the inherited member is set belongs in the base-activity helper, not here.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
