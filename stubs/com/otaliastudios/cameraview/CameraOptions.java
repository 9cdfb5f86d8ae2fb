// Stands in for CameraView's CameraOptions (com.otaliastudios.cameraview needs a device camera).
package com.otaliastudios.cameraview;

public class CameraOptions {
  CameraOptions() {
  }
}
