// Stands in for Firebase Messaging's RemoteMessage: a message's data pairs (the host's own google.* and gcm.*
// keys left out), made from the extras the host receives or with the Builder.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public String getFrom() {
    return bundle.getString("from");
  }

  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<>();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      boolean reserved = key.equals("from") || key.startsWith("google.") || key.startsWith("gcm.");
      if (value instanceof String && !reserved) data.put(key, (String) value);
    }
    return Collections.unmodifiableMap(data);
  }

  public static class Builder {
    private final Bundle bundle = new Bundle();

    public Builder(String to) {
      bundle.putString("google.to", to);
    }

    public Builder addData(String key, String value) {
      bundle.putString(key, value);
      return this;
    }

    public Builder setData(Map<String, String> data) {
      for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(new Bundle(bundle));
    }
  }
}
