// Stands in for Play services' LocationCallback (play-services-location is replaced by stand-ins).
package com.google.android.gms.location;

public abstract class LocationCallback {
  public void onLocationResult(LocationResult result) {
  }
}
