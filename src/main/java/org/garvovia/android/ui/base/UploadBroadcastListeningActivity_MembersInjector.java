/*
 * Injects only the inherited fragment-injector field of an UploadBroadcastListeningActivity,
 * reusing the static setter of MvvmBaseActivity_MembersInjector so the assignment is written in
 * one place.
 */
package org.garvovia.android.ui.base;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Generic in the binding type T so one class serves every UploadBroadcastListeningActivity<T>;
 * create infers T at the call site.
 */
public final class UploadBroadcastListeningActivity_MembersInjector<T extends ViewBinding> implements MembersInjector<UploadBroadcastListeningActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public UploadBroadcastListeningActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static <T extends ViewBinding> MembersInjector<UploadBroadcastListeningActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new UploadBroadcastListeningActivity_MembersInjector<T>(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UploadBroadcastListeningActivity<T> instance) {
    // Calling the base helper instead of assigning here keeps the field write identical to the
    // base class's own injector.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
