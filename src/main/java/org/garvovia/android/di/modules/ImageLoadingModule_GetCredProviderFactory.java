/*
 * Provides the AWSCredentialsProvider that ImageLoadingModule.getCredProvider builds from the
 * current Context. create and the public constructor build the same factory, and nothing is
 * cached, so each get call asks the module again.
 */
package org.garvovia.android.di.modules;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoadingModule_GetCredProviderFactory implements Factory<AWSCredentialsProvider> {
  private final ImageLoadingModule module;

  /**
   * Resolved anew on every get call.
   */
  private final Provider<Context> contextProvider;

  public ImageLoadingModule_GetCredProviderFactory(ImageLoadingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AWSCredentialsProvider get() {
    return proxyGetCredProvider(module, contextProvider.get());
  }

  public static ImageLoadingModule_GetCredProviderFactory create(ImageLoadingModule module,
      Provider<Context> contextProvider) {
    return new ImageLoadingModule_GetCredProviderFactory(module, contextProvider);
  }

  public static AWSCredentialsProvider proxyGetCredProvider(ImageLoadingModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException here, before any dependent binding
    // receives the credentials provider.
    return Preconditions.checkNotNull(instance.getCredProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
