// Stands in for Play services maps' LatLng (play-services-maps is replaced by stand-ins): latitude is clamped
// to [-90, 90] and longitude wrapped to [-180, 180).
package com.google.android.gms.maps.model;

public final class LatLng {
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = Math.max(-90, Math.min(90, latitude));
    this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof LatLng && Double.compare(((LatLng) other).latitude, latitude) == 0
        && Double.compare(((LatLng) other).longitude, longitude) == 0;
  }

  @Override
  public int hashCode() {
    return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
  }

  @Override
  public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }
}
