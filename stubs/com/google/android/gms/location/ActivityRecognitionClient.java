// Stands in for Play services' activity recognition (needs Google Play services and motion sensors):
// it keeps the registered PendingIntents; nothing detects motion here, so none is ever sent.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class ActivityRecognitionClient {
  private static final Map<PendingIntent, Long> registered = new HashMap<>();

  public ActivityRecognitionClient(Context context) {
  }

  public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
    synchronized (registered) {
      registered.put(callbackIntent, detectionIntervalMillis);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> removeActivityUpdates(PendingIntent callbackIntent) {
    synchronized (registered) {
      registered.remove(callbackIntent);
    }
    return Tasks.forResult(null);
  }
}
