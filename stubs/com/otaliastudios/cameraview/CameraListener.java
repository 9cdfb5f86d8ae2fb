// Stands in for CameraView's CameraListener (com.otaliastudios.cameraview needs a device camera).
package com.otaliastudios.cameraview;

public abstract class CameraListener {
  public void onCameraOpened(CameraOptions options) {
  }

  public void onPictureTaken(PictureResult result) {
  }
}
