// Stands in for AWSMobileClient (Cognito sign-in can't be had here): initialising reads awsconfiguration.json on
// its own thread and answers there, as a guest when an identity pool is configured, else signed out.
package com.amazonaws.mobile.client;

import android.content.Context;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import org.json.JSONObject;

public final class AWSMobileClient implements AWSCredentialsProvider {
  private static AWSMobileClient instance;

  private AWSMobileClient() {
  }

  public static synchronized AWSMobileClient getInstance() {
    if (instance == null) instance = new AWSMobileClient();
    return instance;
  }

  public void initialize(Context context, Callback<UserStateDetails> callback) {
    new Thread(() -> {
      UserState state;
      try {
        JSONObject credentials = new AWSConfiguration(context).optJsonObject("CredentialsProvider");
        state = credentials != null && credentials.has("CognitoIdentity") ? UserState.GUEST : UserState.SIGNED_OUT;
      } catch (RuntimeException e) {
        callback.onError(e);
        return;
      }
      callback.onResult(new UserStateDetails(state));
    }, "aws-mobile-client").start();
  }
}
