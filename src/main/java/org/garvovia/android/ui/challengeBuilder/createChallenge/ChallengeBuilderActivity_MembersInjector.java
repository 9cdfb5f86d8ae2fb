/*
 * Fills a ChallengeBuilderActivity in two steps. The fragment-dispatching injector is passed to
 * the base-activity injector for the member inherited from MvvmBaseActivity, then a view-model
 * factory is written straight into the activity's own viewModelFactory field. Both values come
 * from Providers kept since construction and fetched on each injectMembers call.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class ChallengeBuilderActivity_MembersInjector implements MembersInjector<ChallengeBuilderActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChallengeBuilderActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChallengeBuilderActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChallengeBuilderActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider);
  }

  /**
   * Unlike the fragments in this package, which get their factory through the base fragment
   * injector, this activity receives it in a field it declares itself, written directly; that
   * field must stay visible from this package.
   */
  public static void injectViewModelFactory(ChallengeBuilderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ChallengeBuilderActivity instance) {
    // The inherited injector is set before the factory, and both are set before injectMembers
    // returns.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
