/*
 * Produces the AmazonS3Client returned by ImageLoadingModule.getS3Client, which needs a Context,
 * an AWSConfiguration and an AWSCredentialsProvider. Each comes from its own provider, so the
 * client's inputs are whatever those bindings supply at the moment get runs. The static proxy
 * performs the module call and the null check, both for get and for any caller that already has
 * the three values.
 */
package org.garvovia.android.di.modules;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoadingModule_GetS3ClientFactory implements Factory<AmazonS3Client> {
  private final ImageLoadingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AWSConfiguration> awsConfigurationProvider;

  private final Provider<AWSCredentialsProvider> awsCredentialsProvider;

  public ImageLoadingModule_GetS3ClientFactory(ImageLoadingModule module,
      Provider<Context> contextProvider,
      Provider<AWSConfiguration> awsConfigurationProvider,
      Provider<AWSCredentialsProvider> awsCredentialsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.awsConfigurationProvider = awsConfigurationProvider;
    this.awsCredentialsProvider = awsCredentialsProvider;
  }

  @Override
  public AmazonS3Client get() {
    // Java evaluates the arguments left to right, so the Context is obtained first, then the
    // configuration, then the credentials provider. A failure in one stops the later lookups and
    // the module call.
    return proxyGetS3Client(module, contextProvider.get(), awsConfigurationProvider.get(), awsCredentialsProvider.get());
  }

  public static ImageLoadingModule_GetS3ClientFactory create(ImageLoadingModule module,
      Provider<Context> contextProvider,
      Provider<AWSConfiguration> awsConfigurationProvider,
      Provider<AWSCredentialsProvider> awsCredentialsProvider) {
    return new ImageLoadingModule_GetS3ClientFactory(module, contextProvider, awsConfigurationProvider, awsCredentialsProvider);
  }

  public static AmazonS3Client proxyGetS3Client(ImageLoadingModule instance, Context context,
      AWSConfiguration awsConfiguration, AWSCredentialsProvider cp) {
    return Preconditions.checkNotNull(instance.getS3Client(context, awsConfiguration, cp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
