/*
 * Sets two dependencies on an existing FileBatchUploadService through setters: a TransferUtility
 * and an UploadRepository. create() stores one provider for each. injectMembers resolves both
 * providers and passes the values to the two static inject helpers. Those helpers can also be
 * called on their own with ready instances.
 */
package org.garvovia.android.services.fileupload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.garvovia.android.network.repository.UploadRepository;

public final class FileBatchUploadService_MembersInjector
    implements MembersInjector<FileBatchUploadService> {
  private final Provider<TransferUtility> transferUtilityProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  public FileBatchUploadService_MembersInjector(
      Provider<TransferUtility> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.transferUtilityProvider = transferUtilityProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<FileBatchUploadService> create(
      Provider<TransferUtility> transferUtilityProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new FileBatchUploadService_MembersInjector(
        transferUtilityProvider, uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(FileBatchUploadService instance) {
    // TransferUtility is set before UploadRepository, and each provider is resolved again on every
    // injectMembers call, so repeated injection passes whatever the providers currently return.
    injectSetTransferUtility(instance, transferUtilityProvider.get());
    injectSetUploadRepository(instance, uploadRepositoryProvider.get());
  }

  /**
   * Only calls setTransferUtility on the instance.
   */
  public static void injectSetTransferUtility(
      FileBatchUploadService instance, TransferUtility transferUtility) {
    instance.setTransferUtility(transferUtility);
  }

  /**
   * Only calls setUploadRepository on the instance.
   */
  public static void injectSetUploadRepository(
      FileBatchUploadService instance, UploadRepository uploadRepository) {
    instance.setUploadRepository(uploadRepository);
  }
}
