// Stands in for Play services maps' CameraUpdateFactory (needs the Play services map renderer): bounds are
// fitted in Web Mercator against the map's size in dp, less the padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(map -> new CameraPosition(latLng, zoom));
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    // When the view has no size yet, the display's size stands in; the real map throws
    // IllegalStateException if this is used before the map has been laid out.
    return new CameraUpdate(map -> fit(bounds, map.widthPx(), map.heightPx(), padding, map.density()));
  }

  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
    return new CameraUpdate(map -> fit(bounds, width, height, padding, map.density()));
  }

  private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
    double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
    if (east < west) east += 1;
    double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
    double w = Math.max(1, width - 2 * padding) / density, h = Math.max(1, height - 2 * padding) / density;
    double zoom = Math.min(log2(w / (Projection.TILE * (east - west))), log2(h / (Projection.TILE * (south - north))));
    return new CameraPosition(Projection.latLng((west + east) / 2, (north + south) / 2), (float) zoom);
  }

  private static double log2(double value) {
    return Math.log(value) / Math.log(2);
  }
}
