// Stands in for Play services maps' Circle (play-services-maps is replaced by stand-ins): a circle kept by the
// in-memory map.
package com.google.android.gms.maps.model;

public final class Circle {
  private final LatLng center;
  private double radius;

  public Circle(CircleOptions options) {
    center = options.center;
    radius = options.radius;
  }

  public LatLng getCenter() {
    return center;
  }

  public double getRadius() {
    return radius;
  }

  public void setRadius(double radius) {
    this.radius = radius;
  }
}
