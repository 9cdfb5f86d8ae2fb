// Stands in for the S3 TransferUtility's TransferListener (S3 can't be reached here).
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
  void onStateChanged(int id, TransferState state);

  void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

  void onError(int id, Exception ex);
}
