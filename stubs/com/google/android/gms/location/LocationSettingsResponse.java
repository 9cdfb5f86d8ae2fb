// Stands in for Play services' LocationSettingsResponse (play-services-location is replaced by stand-ins).
package com.google.android.gms.location;

public class LocationSettingsResponse {
  LocationSettingsResponse() {
  }
}
