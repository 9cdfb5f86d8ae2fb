// Stands in for CameraView's FileCallback (com.otaliastudios.cameraview needs a device camera).
package com.otaliastudios.cameraview;

import java.io.File;

public interface FileCallback {
  void onFileReady(File file);
}
