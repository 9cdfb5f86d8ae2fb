// Stands in for Firebase Messaging (its token needs Google Play services and the network): the token is a
// random id made once per process, as for a fresh install; messages reach the app through FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
  private static FirebaseMessaging instance;
  private final String token = UUID.randomUUID().toString().replace("-", "");

  private FirebaseMessaging() {
  }

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) instance = new FirebaseMessaging();
    return instance;
  }

  public Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
