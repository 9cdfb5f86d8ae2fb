// Stands in for the Facebook SDK's Profile (sign-in services can't be had here): no sign-in succeeds, so the
// current profile stays null unless set.
package com.facebook;

public final class Profile {
  private static Profile current;
  private final String id;

  Profile(String id) {
    this.id = id;
  }

  public static synchronized Profile getCurrentProfile() {
    return current;
  }

  public static synchronized void setCurrentProfile(Profile profile) {
    current = profile;
  }

  public String getId() {
    return id;
  }
}
