// Stands in for the Facebook SDK's AccessToken (sign-in services can't be had here): the token of the one local
// account the LoginManager stand-in signs in.
package com.facebook;

import java.util.Date;

public final class AccessToken {
  private static AccessToken current;
  private final String userId;
  private final Date expires;

  AccessToken(String userId, Date expires) {
    this.userId = userId;
    this.expires = expires;
  }

  String getUserId() {
    return userId;
  }

  /** The one local account: its Graph "me" is what GraphRequest answers. */
  static final String LOCAL_USER_ID = "1000000000000001";

  public static synchronized void signInLocalAccount() {
    current = new AccessToken(LOCAL_USER_ID, new Date(System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000));
    Profile.setCurrentProfile(new Profile(LOCAL_USER_ID));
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
