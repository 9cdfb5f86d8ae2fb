/*
 * Injects an AboutChallengeActivity with a DispatchingAndroidInjector for fragments. The injector
 * is read from the stored provider in injectMembers and passed to
 * MvvmBaseActivity_MembersInjector, and the activity adds no members of its own.
 */
package org.garvovia.android.ui.challenge;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class AboutChallengeActivity_MembersInjector implements MembersInjector<AboutChallengeActivity> {
  /**
   * Typed to androidx Fragment, so this dispatcher injects Fragment instances, not framework
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public AboutChallengeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AboutChallengeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new AboutChallengeActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AboutChallengeActivity instance) {
    // The provider is read on each call; a null provider fails here with a NullPointerException.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
