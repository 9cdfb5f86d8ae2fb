// Stands in for OtpView's R class (com.mukesh, not served): its ids are the app's own.
package com.mukesh;

public final class R {
  public static final class id {
    public static final int info = org.garvovia.android.R.id.info;
    public static final int spacer = org.garvovia.android.R.id.spacer;
  }
}
