// Stands in for the S3 TransferUtility's TransferState (S3 can't be reached here).
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
  IN_PROGRESS,
  COMPLETED,
  CANCELED,
  FAILED
}
