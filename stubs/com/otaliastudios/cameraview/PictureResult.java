// Stands in for CameraView's PictureResult (com.otaliastudios.cameraview needs a device camera): JPEG bytes
// that toFile writes off the main thread, calling back on it with the file, or null when writing failed.
package com.otaliastudios.cameraview;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureResult {
  private final byte[] data;

  PictureResult(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }

  public void toFile(File file, FileCallback callback) {
    Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      File written = file;
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(data);
      } catch (IOException e) {
        written = null;
      }
      File result = written;
      main.post(() -> callback.onFileReady(result));
    }, "picture-to-file").start();
  }
}
