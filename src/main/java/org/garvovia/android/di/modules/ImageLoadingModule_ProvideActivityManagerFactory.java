/*
 * Provides the ActivityManager returned by ImageLoadingModule.provideActivityManager for the
 * Context given by its provider; get resolves the Context and hands both to the static proxy.
 */
package org.garvovia.android.di.modules;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoadingModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final ImageLoadingModule module;

  /**
   * Consulted on every get; the factory stores no Context of its own.
   */
  private final Provider<Context> contextProvider;

  public ImageLoadingModule_ProvideActivityManagerFactory(ImageLoadingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return proxyProvideActivityManager(module, contextProvider.get());
  }

  public static ImageLoadingModule_ProvideActivityManagerFactory create(ImageLoadingModule module,
      Provider<Context> contextProvider) {
    return new ImageLoadingModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  public static ActivityManager proxyProvideActivityManager(ImageLoadingModule instance,
      Context context) {
    // checkNotNull throws a NullPointerException with this message instead of passing a null
    // ActivityManager on to whatever injects it.
    return Preconditions.checkNotNull(instance.provideActivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
