/*
 * Supplies SharedViewModel objects through Dagger's Factory interface, fetching the Application
 * from a Provider each time get() runs.
 */
package org.garvovia.android.viewmodel.base;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<Application> applicationProvider;

  public SharedViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedViewModel get() {
    // Returns a fresh SharedViewModel on every call, so any sharing of one instance has to be
    // arranged outside this class.
    return new SharedViewModel(applicationProvider.get());
  }

  public static SharedViewModel_Factory create(Provider<Application> applicationProvider) {
    return new SharedViewModel_Factory(applicationProvider);
  }

  /**
   * Skips the Provider when the Application is already at hand.
   */
  public static SharedViewModel newSharedViewModel(Application application) {
    return new SharedViewModel(application);
  }
}
