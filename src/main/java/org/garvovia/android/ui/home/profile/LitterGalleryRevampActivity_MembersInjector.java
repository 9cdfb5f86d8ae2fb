/*
 * Supplies a LitterGalleryRevampActivity with its fragment injector through Dagger member
 * injection. The stored provider is queried on every injectMembers call, and the base-activity
 * helper performs the write because the field lives on the shared activity base class.
 */
package org.garvovia.android.ui.home.profile;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LitterGalleryRevampActivity_MembersInjector implements MembersInjector<LitterGalleryRevampActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LitterGalleryRevampActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LitterGalleryRevampActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LitterGalleryRevampActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LitterGalleryRevampActivity instance) {
    // No activity-declared fields are injected here, so the inherited injector is all this call
    // sets; whether instances are shared depends on the provider's binding.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
