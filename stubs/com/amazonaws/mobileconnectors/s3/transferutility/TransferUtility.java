// Stands in for the S3 TransferUtility (S3 can't be reached here): an upload copies the file, on a worker
// thread, to <files dir>/s3/<bucket>/<key>, the configured bucket's local store, reporting IN_PROGRESS,
// progress and COMPLETED (or FAILED / CANCELED) through the observer.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;

public class TransferUtility {
  private static final AtomicInteger ids = new AtomicInteger();
  private static final Map<Integer, TransferObserver> running = new ConcurrentHashMap<>();
  private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "s3-transfers");
    thread.setDaemon(true);
    return thread;
  });
  private final File store;

  private TransferUtility(Context context, AWSConfiguration configuration) {
    JSONObject s3 = configuration.optJsonObject("S3TransferUtility");
    store = new File(context.getFilesDir(), "s3/" + (s3 == null ? "" : s3.optString("Bucket")));
  }

  public static Builder builder() {
    return new Builder();
  }

  public TransferObserver upload(String key, File file) {
    TransferObserver observer = new TransferObserver(ids.incrementAndGet(), TransferType.UPLOAD);
    running.put(observer.getId(), observer);
    worker.execute(() -> {
      copy(observer, file, new File(store, key));
      running.remove(observer.getId());
    });
    return observer;
  }

  public void cancelAllWithType(TransferType type) {
    for (TransferObserver observer : running.values()) {
      if (type == TransferType.ANY || observer.type == type) observer.canceled = true;
    }
  }

  private static void copy(TransferObserver observer, File source, File target) {
    long total = source.length(), done = 0;
    observer.changeState(TransferState.IN_PROGRESS);
    target.getParentFile().mkdirs();
    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
      byte[] buffer = new byte[64 * 1024];
      for (int read; (read = in.read(buffer)) > 0; ) {
        if (observer.canceled) break;
        out.write(buffer, 0, read);
        done += read;
        observer.progress(done, total);
      }
    } catch (IOException e) {
      target.delete();
      observer.fail(e);
      return;
    }
    if (observer.canceled) {
      target.delete();
      observer.changeState(TransferState.CANCELED);
    } else {
      observer.changeState(TransferState.COMPLETED);
    }
  }

  public static class Builder {
    private Context context;
    private AmazonS3Client s3Client;
    private AWSConfiguration configuration;

    public Builder context(Context context) {
      this.context = context.getApplicationContext();
      return this;
    }

    public Builder s3Client(AmazonS3Client s3Client) {
      this.s3Client = s3Client;
      return this;
    }

    public Builder awsConfiguration(AWSConfiguration configuration) {
      this.configuration = configuration;
      return this;
    }

    public TransferUtility build() {
      if (context == null || s3Client == null || configuration == null) {
        throw new IllegalArgumentException("TransferUtility needs a context, an S3 client and a configuration");
      }
      return new TransferUtility(context, configuration);
    }
  }
}
