// Stands in for the Facebook SDK's LoginManager (sign-in services can't be had here): the sign-in screen can't
// be shown, so a login comes back, through the registered CallbackManager on the main thread, as cancelled.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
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
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callbackManager != null) callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
    });
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    this.callbackManager = callbackManager;
    ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE, (requestCode, resultCode, data) -> {
      if (resultCode == Activity.RESULT_CANCELED) callback.onCancel();
      else callback.onError(new FacebookException("Facebook sign-in is not available"));
      return true;
    });
  }
}
