// Stands in for Play services maps' UiSettings (play-services-maps is replaced by stand-ins): the settings the
// code reads and writes.
package com.google.android.gms.maps;

public final class UiSettings {
  private boolean scroll = true, zoom = true, rotate = true, zoomControls = true, myLocationButton = true;
  private boolean indoorLevelPicker = true, mapToolbar = true, compass = true;

  UiSettings() {
  }

  /**
   * Only scroll, zoom and rotate are set here; the real call also covers tilt gestures, which this
   * stub does not keep.
   */
  public void setAllGesturesEnabled(boolean enabled) {
    scroll = zoom = rotate = enabled;
  }

  public boolean isScrollGesturesEnabled() {
    return scroll;
  }

  public void setScrollGesturesEnabled(boolean enabled) {
    scroll = enabled;
  }

  public boolean isZoomGesturesEnabled() {
    return zoom;
  }

  public void setZoomGesturesEnabled(boolean enabled) {
    zoom = enabled;
  }

  public boolean isRotateGesturesEnabled() {
    return rotate;
  }

  public void setRotateGesturesEnabled(boolean enabled) {
    rotate = enabled;
  }

  public boolean isZoomControlsEnabled() {
    return zoomControls;
  }

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControls = enabled;
  }

  public boolean isMyLocationButtonEnabled() {
    return myLocationButton;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButton = enabled;
  }

  public boolean isIndoorLevelPickerEnabled() {
    return indoorLevelPicker;
  }

  public void setIndoorLevelPickerEnabled(boolean enabled) {
    indoorLevelPicker = enabled;
  }

  public boolean isMapToolbarEnabled() {
    return mapToolbar;
  }

  public void setMapToolbarEnabled(boolean enabled) {
    mapToolbar = enabled;
  }

  public boolean isCompassEnabled() {
    return compass;
  }

  public void setCompassEnabled(boolean enabled) {
    compass = enabled;
  }
}
