// Stands in for Firebase Analytics (its upload needs Google Play services and the network): events are kept
// in memory, with the user id they were logged under, and written to Timber.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import timber.log.Timber;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private final List<Bundle> events = new ArrayList<>();
  private String userId;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public synchronized void setUserId(String id) {
    userId = id;
  }

  public synchronized void logEvent(String name, Bundle params) {
    Bundle event = params == null ? new Bundle() : new Bundle(params);
    event.putString("event_name", name);
    event.putString("user_id", userId);
    events.add(event);
    Timber.tag("FirebaseAnalytics").i("%s %s", name, event);
  }

  /** The events logged so far, each with its name and user id beside its parameters. */
  public synchronized List<Bundle> getLoggedEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }
}
