// Stands in for Play services maps' CameraUpdate (play-services-maps is replaced by stand-ins): a step from a
// map to its next camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
  interface Step {
    CameraPosition apply(GoogleMap map);
  }

  final Step step;

  CameraUpdate(Step step) {
    this.step = step;
  }
}
