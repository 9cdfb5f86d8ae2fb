/*
 * Completes injection of an EmailLoginActivity by setting only the fragment-dispatching injector
 * that its base activity declares. The constructor or create stores the provider. injectMembers
 * calls get once per invocation and then delegates the write to MvvmBaseActivity_MembersInjector.
 */
package org.garvovia.android.ui.login;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.garvovia.android.ui.base.MvvmBaseActivity_MembersInjector;

public final class EmailLoginActivity_MembersInjector
    implements MembersInjector<EmailLoginActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  public EmailLoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<EmailLoginActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new EmailLoginActivity_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  /**
   * Since the write is delegated, the base activity's injector decides the field's name and
   * visibility, not this class.
   */
  @Override
  public void injectMembers(EmailLoginActivity instance) {
    MvvmBaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
  }
}
