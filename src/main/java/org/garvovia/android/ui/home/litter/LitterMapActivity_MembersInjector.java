/*
 * Supplies a LitterMapActivity with its fragment injector through Dagger member injection. The
 * single provider is stored when the injector is built, and every injectMembers call fetches a
 * value and passes it to the base-activity helper that owns the field.
 */
package org.garvovia.android.ui.home.litter;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class LitterMapActivity_MembersInjector implements MembersInjector<LitterMapActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LitterMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LitterMapActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LitterMapActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LitterMapActivity instance) {
    // The activity declares no injected fields of its own, so the inherited injector is the only
    // value set here.
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }
}
