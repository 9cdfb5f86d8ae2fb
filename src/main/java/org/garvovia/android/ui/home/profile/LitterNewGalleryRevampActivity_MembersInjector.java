/*
 * Gives a LitterNewGalleryRevampActivity its fragment injector during Dagger member injection. The
 * provider is kept from construction and queried on every injectMembers call, and the value is
 * handed to the base-activity helper because the field belongs to the shared base class.
 */
package org.garvovia.android.ui.home.profile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LitterNewGalleryRevampActivity_MembersInjector implements MembersInjector<LitterNewGalleryRevampActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LitterNewGalleryRevampActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LitterNewGalleryRevampActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LitterNewGalleryRevampActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LitterNewGalleryRevampActivity instance) {
    // This activity declares no injected fields of its own, so this single delegated assignment is
    // the whole injection; a throwing provider leaves the field untouched.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
