/*
 * Injects only the fragment-dispatching injector declared on TaggingActivity's base activity. The
 * provider is kept from construction. Each injectMembers call fetches one value and passes it to
 * MvvmBaseActivity_MembersInjector, which performs the assignment.
 */
package org.garvovia.android.ui.home.tagging;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class TaggingActivity_MembersInjector implements MembersInjector<TaggingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  public TaggingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<TaggingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new TaggingActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  /**
   * No subclass fields are set here, so this single delegated call finishes injection.
   */
  @Override
  public void injectMembers(TaggingActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
  }
}
