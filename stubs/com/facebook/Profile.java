// Stands in for the Facebook SDK's Profile (sign-in services can't be had here): the profile of the one local
// account the LoginManager stand-in signs in.
package com.facebook;

public final class Profile {
  private static Profile current;
  private final String id;

  public Profile(String id) {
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
