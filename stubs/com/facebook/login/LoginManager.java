// Stands in for the Facebook SDK's LoginManager (sign-in services can't be had here): no sign-in screen is
// shown; a login signs in one local account (GraphRequest answers its "me") and comes back, through the
// registered CallbackManager on the main thread, as a success.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import java.util.Collection;

public class LoginManager {
  private static final int LOGIN_REQUEST_CODE = 0xface;
  private static LoginManager instance;
  private CallbackManager callbackManager;

  public static synchronized LoginManager getInstance() {
    if (instance == null) instance = new LoginManager();
    return instance;
  }

  public void logOut() {
    AccessToken.setCurrentAccessToken(null);
    Profile.setCurrentProfile(null);
  }

  public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    AccessToken.signInLocalAccount();
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callbackManager != null) callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
    });
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    this.callbackManager = callbackManager;
    ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE, (requestCode, resultCode, data) -> {
      if (resultCode == Activity.RESULT_OK) callback.onSuccess(new LoginResult());
      else callback.onCancel();
      return true;
    });
  }
}
