/*
 * Sets the fragment-dispatching injector on a MvvmBaseActivity of any view-binding type. Besides
 * its own injectMembers, its static injectDispatchingAndroidInjector is called first by the
 * injector of each activity subclass in this document, so that inherited field is filled by this
 * one method before any subclass-specific members.
 */
package org.garvovia.android.ui.base;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MvvmBaseActivity_MembersInjector<T extends ViewBinding> implements MembersInjector<MvvmBaseActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public MvvmBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static <T extends ViewBinding> MembersInjector<MvvmBaseActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new MvvmBaseActivity_MembersInjector<T>(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MvvmBaseActivity<T> instance) {
    // Calls get() on every call, so each injected activity receives whatever instance the provider
    // yields at that moment.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static <T extends ViewBinding> void injectDispatchingAndroidInjector(
      MvvmBaseActivity<T> instance, DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
