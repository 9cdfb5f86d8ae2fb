// Stands in for the S3 TransferUtility's TransferType (S3 can't be reached here).
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferType {
  UPLOAD,
  ANY
}
