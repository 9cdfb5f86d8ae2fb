// Stands in for Play services maps' OnMapReadyCallback (play-services-maps is replaced by stand-ins).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
