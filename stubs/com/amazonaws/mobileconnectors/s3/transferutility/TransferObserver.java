// Stands in for the S3 TransferUtility's TransferObserver (S3 can't be reached here): it reports a transfer to
// its listener on the main thread; a listener set after the transfer ended is told the final state.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
  private static final Handler main = new Handler(Looper.getMainLooper());
  private final int id;
  final TransferType type;
  volatile boolean canceled;
  private TransferListener listener;
  private TransferState state;

  TransferObserver(int id, TransferType type) {
    this.id = id;
    this.type = type;
  }

  public int getId() {
    return id;
  }

  public void setTransferListener(TransferListener listener) {
    TransferState ended;
    synchronized (this) {
      this.listener = listener;
      ended = state == TransferState.IN_PROGRESS ? null : state;
    }
    if (listener != null && ended != null) main.post(() -> listener.onStateChanged(id, ended));
  }

  public synchronized void cleanTransferListener() {
    listener = null;
  }

  void changeState(TransferState next) {
    main.post(() -> {
      TransferListener current;
      synchronized (this) {
        state = next;
        current = listener;
      }
      if (current != null) current.onStateChanged(id, next);
    });
  }

  void progress(long bytesCurrent, long bytesTotal) {
    main.post(() -> {
      TransferListener current = listener();
      if (current != null) current.onProgressChanged(id, bytesCurrent, bytesTotal);
    });
  }

  void fail(Exception error) {
    main.post(() -> {
      TransferListener current = listener();
      if (current != null) current.onError(id, error);
    });
    changeState(TransferState.FAILED);
  }

  private synchronized TransferListener listener() {
    return listener;
  }
}
