/*
 * Creates PerformanceChecker instances for the dependency graph, fetching an ActivityManager from
 * its provider on each get call and passing it to the constructor. The static create and
 * newPerformanceChecker methods let callers build the factory or the object without an existing
 * instance.
 */
package org.garvovia.android.di;

import android.app.ActivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceChecker_Factory implements Factory<PerformanceChecker> {
  private final Provider<ActivityManager> activityManagerProvider;

  public PerformanceChecker_Factory(Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public PerformanceChecker get() {
    return newPerformanceChecker(activityManagerProvider.get());
  }

  public static PerformanceChecker_Factory create(
      Provider<ActivityManager> activityManagerProvider) {
    return new PerformanceChecker_Factory(activityManagerProvider);
  }

  public static PerformanceChecker newPerformanceChecker(ActivityManager activityManager) {
    return new PerformanceChecker(activityManager);
  }
}
