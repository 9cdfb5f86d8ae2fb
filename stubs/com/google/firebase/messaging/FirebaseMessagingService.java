// Stands in for Firebase Messaging's service (it needs Google Play services to receive): the host hands a
// subclass each message through onMessageReceived and each new token through onNewToken; binding gives nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }

  public void onDeletedMessages() {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
