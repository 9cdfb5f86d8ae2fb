// Stands in for the Facebook SDK's AccessToken (sign-in services can't be had here): no sign-in succeeds, so
// the current token stays null unless set.
package com.facebook;

import java.util.Date;

public final class AccessToken {
  private static AccessToken current;
  private final Date expires;

  AccessToken(Date expires) {
    this.expires = expires;
  }

  public static synchronized AccessToken getCurrentAccessToken() {
    return current;
  }

  public static synchronized void setCurrentAccessToken(AccessToken token) {
    current = token;
  }

  public boolean isExpired() {
    return new Date().after(expires);
  }
}
