/*
 * Supplies an AWSConfiguration by calling ImageLoadingModule.getAWSConfiguration with a Context
 * taken from the context provider. get resolves the Context on each call and passes it to the
 * static proxy, which rejects a null result.
 */
package org.garvovia.android.di.modules;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoadingModule_GetAWSConfigurationFactory implements Factory<AWSConfiguration> {
  private final ImageLoadingModule module;

  private final Provider<Context> contextProvider;

  public ImageLoadingModule_GetAWSConfigurationFactory(ImageLoadingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AWSConfiguration get() {
    return proxyGetAWSConfiguration(module, contextProvider.get());
  }

  public static ImageLoadingModule_GetAWSConfigurationFactory create(ImageLoadingModule module,
      Provider<Context> contextProvider) {
    return new ImageLoadingModule_GetAWSConfigurationFactory(module, contextProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with the message shown if the module
   * returns null, so callers never receive a null configuration.
   */
  public static AWSConfiguration proxyGetAWSConfiguration(ImageLoadingModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.getAWSConfiguration(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
