// Stands in for Play services maps' MarkerOptions (play-services-maps is replaced by stand-ins).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  LatLng position;
  float anchorU = 0.5f, anchorV = 1f;
  BitmapDescriptor icon;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions anchor(float u, float v) {
    anchorU = u;
    anchorV = v;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }
}
