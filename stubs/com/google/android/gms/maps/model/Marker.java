// Stands in for Play services maps' Marker (play-services-maps is replaced by stand-ins): a marker kept by the
// in-memory map.
package com.google.android.gms.maps.model;

public final class Marker {
  private final LatLng position;

  public Marker(MarkerOptions options) {
    position = options.position;
  }

  public LatLng getPosition() {
    return position;
  }
}
