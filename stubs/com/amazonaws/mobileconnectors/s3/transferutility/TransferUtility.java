// Stands in for the S3 TransferUtility (S3 can't be reached here): an upload PUTs the file, on a worker
// thread, to the backend replacement's media route under its key (<the app's PREF_KEY_BASE_URL>media/<key>),
// reporting IN_PROGRESS, progress and COMPLETED (or FAILED / CANCELED) through the observer.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the SDK's TransferUtility, which sends to the configured S3 bucket, uploads here ignore
 * the S3 client and configuration, run one after another on a single daemon thread, and
 * cancellation is only a flag the copy loop checks between 64 KiB chunks.
 */
public class TransferUtility {
  private static final AtomicInteger ids = new AtomicInteger();
  private static final Map<Integer, TransferObserver> running = new ConcurrentHashMap<>();
  private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "s3-transfers");
    thread.setDaemon(true);
    return thread;
  });
  private final Context context;

  private TransferUtility(Context context) {
    this.context = context;
  }

  public static Builder builder() {
    return new Builder();
  }

  public TransferObserver upload(String key, File file) {
    TransferObserver observer = new TransferObserver(ids.incrementAndGet(), TransferType.UPLOAD);
    running.put(observer.getId(), observer);
    worker.execute(() -> {
      // With no saved base URL the target is just media/<key>, which is not an absolute URL, so
      // new URL throws and the transfer ends as FAILED.
      String base = context.getSharedPreferences("GarvoviaPreferences", Context.MODE_PRIVATE).getString("PREF_KEY_BASE_URL", "");
      put(observer, file, base + "media/" + key);
      running.remove(observer.getId());
    });
    return observer;
  }

  public void cancelAllWithType(TransferType type) {
    for (TransferObserver observer : running.values()) {
      if (type == TransferType.ANY || observer.type == type) observer.canceled = true;
    }
  }

  private static void put(TransferObserver observer, File source, String target) {
    long total = source.length(), done = 0;
    observer.changeState(TransferState.IN_PROGRESS);
    try (InputStream in = new FileInputStream(source)) {
      HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
      connection.setRequestMethod("PUT");
      String type = URLConnection.guessContentTypeFromName(target);
      connection.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
      connection.setDoOutput(true);
      connection.setFixedLengthStreamingMode(total);
      try (OutputStream out = connection.getOutputStream()) {
        byte[] buffer = new byte[64 * 1024];
        for (int read; (read = in.read(buffer)) > 0; ) {
          if (observer.canceled) break;
          out.write(buffer, 0, read);
          done += read;
          observer.progress(done, total);
        }
      }
      if (observer.canceled) {
        connection.disconnect();
        observer.changeState(TransferState.CANCELED);
        return;
      }
      int status = connection.getResponseCode();
      connection.disconnect();
      if (status / 100 != 2) throw new IOException("PUT " + target + ": " + status);
    } catch (IOException e) {
      android.util.Log.w("TransferUtility", "upload to " + target + " failed", e);
      observer.fail(e);
      return;
    }
    observer.changeState(TransferState.COMPLETED);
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
      return new TransferUtility(context);
    }
  }
}
