// Stands in for Play services maps' Projection (needs the Play services map renderer): the visible region
// worked out in Web Mercator from the camera and the map's size in dp.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
  static final double TILE = 256;
  private static final double MAX_LAT = 85.05112878;
  private final VisibleRegion region;

  Projection(CameraPosition camera, float widthDp, float heightDp) {
    double world = TILE * Math.pow(2, camera.zoom);
    double cx = x(camera.target.longitude), cy = y(camera.target.latitude);
    double dx = widthDp / 2 / world, dy = heightDp / 2 / world;
    region = new VisibleRegion(latLng(cx - dx, cy + dy), latLng(cx + dx, cy + dy),
        latLng(cx - dx, cy - dy), latLng(cx + dx, cy - dy));
  }

  public VisibleRegion getVisibleRegion() {
    return region;
  }

  /** Longitude as a fraction of the world's width, from the west edge. */
  static double x(double longitude) {
    return (longitude + 180) / 360;
  }

  /** Latitude as a fraction of the world's height, from the north edge. */
  static double y(double latitude) {
    double phi = Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude)));
    return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
  }

  static LatLng latLng(double x, double y) {
    double clamped = Math.max(0, Math.min(1, y));
    return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clamped)))), x * 360 - 180);
  }
}
