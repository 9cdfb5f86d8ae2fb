// Stands in for CameraView's Flash control (com.otaliastudios.cameraview needs a device camera).
package com.otaliastudios.cameraview.controls;

public enum Flash {
  OFF,
  TORCH
}
