// Stands in for the Facebook SDK's GraphRequest (the Graph API host can't be reached here): "me" of the one
// local account the LoginManager stand-in signs in, answered on the main thread; without a token, no object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
  private final AccessToken accessToken;
  private final GraphJSONObjectCallback callback;
  private Bundle parameters = new Bundle();

  private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    this.accessToken = accessToken;
    this.callback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    return new GraphRequest(accessToken, callback);
  }

  public Bundle getParameters() {
    return parameters;
  }

  public void setParameters(Bundle parameters) {
    this.parameters = parameters;
  }

  public void executeAsync() {
    new Handler(Looper.getMainLooper()).post(() -> {
      JSONObject me = accessToken == null ? null : me(accessToken.getUserId());
      if (callback != null) callback.onCompleted(me, new GraphResponse(me));
    });
  }

  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  private static JSONObject me(String id) {
    try {
      return new JSONObject().put("id", id).put("email", "sam.rivers@garvovia.example")
          .put("first_name", "Sam").put("last_name", "Rivers").put("name", "Sam Rivers");
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
