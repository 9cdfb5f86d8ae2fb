/*
 * Sets a TransferUtility and an UploadRepository on an already built FileUploadService through its
 * setters. create() keeps one provider per dependency. injectMembers resolves each provider and
 * passes the value through the matching static helper. Those helpers also work with instances the
 * caller already has.
 */
package org.garvovia.android.services.fileupload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.UploadRepository;

public final class FileUploadService_MembersInjector implements MembersInjector<FileUploadService> {
  private final Provider<TransferUtility> transferUtilityProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public FileUploadService_MembersInjector(
      Provider<TransferUtility> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.transferUtilityProvider = transferUtilityProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<FileUploadService> create(
      Provider<TransferUtility> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new FileUploadService_MembersInjector(transferUtilityProvider, uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(FileUploadService instance) {
    // The transfer utility is set first and the repository second; both providers are queried
    // afresh on every call instead of being cached here.
    injectSetTransferUtility(instance, transferUtilityProvider.get());
    injectSetUploadRepository(instance, uploadRepositoryProvider.get());
  }

  /**
   * Only passes the given TransferUtility to the instance's setter.
   */
  public static void injectSetTransferUtility(
      FileUploadService instance, TransferUtility transferUtility) {
    instance.setTransferUtility(transferUtility);
  }

  /**
   * Only passes the given UploadRepository to the instance's setter.
   */
  public static void injectSetUploadRepository(
      FileUploadService instance, UploadRepository uploadRepository) {
    instance.setUploadRepository(uploadRepository);
  }
}
