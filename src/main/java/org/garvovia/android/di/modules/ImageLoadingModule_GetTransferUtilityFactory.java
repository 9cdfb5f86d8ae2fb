/*
 * Supplies a TransferUtility from ImageLoadingModule.getTransferUtility, given a Context, an
 * AmazonS3Client and an AWSConfiguration from three providers. Resolving a TransferUtility
 * therefore also resolves the AmazonS3Client binding each time get runs; this class keeps no
 * instance of either.
 */
package org.garvovia.android.di.modules;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoadingModule_GetTransferUtilityFactory implements Factory<TransferUtility> {
  private final ImageLoadingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AmazonS3Client> amazonS3ClientProvider;

  private final Provider<AWSConfiguration> awsConfigurationProvider;

  public ImageLoadingModule_GetTransferUtilityFactory(ImageLoadingModule module,
      Provider<Context> contextProvider,
      Provider<AmazonS3Client> amazonS3ClientProvider,
      Provider<AWSConfiguration> awsConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.amazonS3ClientProvider = amazonS3ClientProvider;
    this.awsConfigurationProvider = awsConfigurationProvider;
  }

  @Override
  public TransferUtility get() {
    // Arguments are resolved left to right: Context, S3 client, then configuration. If getting the
    // S3 client throws, the configuration is not requested and no TransferUtility is built.
    return proxyGetTransferUtility(module, contextProvider.get(), amazonS3ClientProvider.get(), awsConfigurationProvider.get());
  }

  public static ImageLoadingModule_GetTransferUtilityFactory create(ImageLoadingModule module,
      Provider<Context> contextProvider,
      Provider<AmazonS3Client> amazonS3ClientProvider,
      Provider<AWSConfiguration> awsConfigurationProvider) {
    return new ImageLoadingModule_GetTransferUtilityFactory(module, contextProvider, amazonS3ClientProvider, awsConfigurationProvider);
  }

  public static TransferUtility proxyGetTransferUtility(ImageLoadingModule instance,
      Context context, AmazonS3Client s3Client, AWSConfiguration awsConfiguration) {
    // A null TransferUtility from the module is refused with a NullPointerException rather than
    // handed to the objects that depend on it.
    return Preconditions.checkNotNull(instance.getTransferUtility(context, s3Client, awsConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
