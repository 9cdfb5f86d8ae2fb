// Stands in for the Facebook SDK (sign-in services can't be had here): initialising reads the app id from the
// manifest's com.facebook.sdk.ApplicationId meta-data, as the SDK does.
package com.facebook;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
  private static volatile String applicationId;

  private FacebookSdk() {
  }

  public static synchronized void sdkInitialize(Context context) {
    if (applicationId != null) return;
    Bundle metaData;
    try {
      metaData = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    } catch (PackageManager.NameNotFoundException e) {
      throw new FacebookException(e.getMessage());
    }
    Object id = metaData == null ? null : metaData.get("com.facebook.sdk.ApplicationId");
    if (id instanceof Integer) id = context.getString((Integer) id);
    if (id == null) throw new FacebookException("No Facebook app id in the manifest (com.facebook.sdk.ApplicationId)");
    applicationId = id.toString();
  }

  public static boolean isInitialized() {
    return applicationId != null;
  }
}
