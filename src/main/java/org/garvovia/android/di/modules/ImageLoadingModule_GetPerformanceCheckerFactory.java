/*
 * Builds a PerformanceChecker through ImageLoadingModule.getPerformanceChecker, feeding it the
 * ActivityManager obtained from its provider. The static proxy lets the same call be made with an
 * ActivityManager already in hand, without a factory instance.
 */
package org.garvovia.android.di.modules;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.garvovia.android.di.PerformanceChecker;

public final class ImageLoadingModule_GetPerformanceCheckerFactory implements Factory<PerformanceChecker> {
  private final ImageLoadingModule module;

  private final Provider<ActivityManager> activityManagerProvider;

  public ImageLoadingModule_GetPerformanceCheckerFactory(ImageLoadingModule module,
      Provider<ActivityManager> activityManagerProvider) {
    this.module = module;
    this.activityManagerProvider = activityManagerProvider;
  }

  /**
   * The ActivityManager is fetched first; if that provider throws, the module method is never
   * reached.
   */
  @Override
  public PerformanceChecker get() {
    return proxyGetPerformanceChecker(module, activityManagerProvider.get());
  }

  public static ImageLoadingModule_GetPerformanceCheckerFactory create(ImageLoadingModule module,
      Provider<ActivityManager> activityManagerProvider) {
    return new ImageLoadingModule_GetPerformanceCheckerFactory(module, activityManagerProvider);
  }

  public static PerformanceChecker proxyGetPerformanceChecker(ImageLoadingModule instance,
      ActivityManager activityManager) {
    // A null from getPerformanceChecker is turned into a NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(instance.getPerformanceChecker(activityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
