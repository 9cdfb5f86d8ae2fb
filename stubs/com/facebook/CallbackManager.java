// Stands in for the Facebook SDK's CallbackManager (sign-in services can't be had here): it routes activity
// results to the handler registered for their request code.
package com.facebook;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  class Factory {
    public static CallbackManager create() {
      return new Registry();
    }
  }

  final class Registry implements CallbackManager {
    private final Map<Integer, CallbackManager> handlers = new HashMap<>();

    public void register(int requestCode, CallbackManager handler) {
      handlers.put(requestCode, handler);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      CallbackManager handler = handlers.get(requestCode);
      return handler != null && handler.onActivityResult(requestCode, resultCode, data);
    }
  }
}
