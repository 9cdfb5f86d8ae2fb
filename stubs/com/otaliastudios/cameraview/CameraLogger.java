// Stands in for CameraView's logger (com.otaliastudios.cameraview needs a device camera): the stand-in's
// events go to logcat at or above the set level.
package com.otaliastudios.cameraview;

import android.util.Log;

public final class CameraLogger {
  public static final int LEVEL_VERBOSE = 0;
  private static final int LEVEL_INFO = 1;
  private static int level = LEVEL_INFO;

  private CameraLogger() {
  }

  public static void setLogLevel(int logLevel) {
    level = logLevel;
  }

  static void verbose(String message) {
    if (level <= LEVEL_VERBOSE) Log.v("CameraView", message);
  }
}
