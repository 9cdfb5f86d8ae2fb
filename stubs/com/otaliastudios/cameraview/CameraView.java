// Stands in for CameraView (com.otaliastudios.cameraview needs a device camera): a plain dark frame that
// "opens" on its lifecycle owner's resume when CAMERA is granted; a snapshot is a solid grey JPEG of the view's
// size, within the snapshot maximum, delivered to the listeners on the main thread.
package com.otaliastudios.cameraview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.otaliastudios.cameraview.controls.Flash;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
  private final List<CameraListener> listeners = new ArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private LifecycleOwner owner;
  private Flash flash = Flash.OFF;
  private int snapshotMaxWidth = Integer.MAX_VALUE, snapshotMaxHeight = Integer.MAX_VALUE;
  private boolean opened, takingPicture;
  private final LifecycleEventObserver observer = (source, event) -> {
    if (event == Lifecycle.Event.ON_RESUME) open();
    else if (event == Lifecycle.Event.ON_PAUSE) opened = false;
  };

  /**
   * No camera preview is drawn: the view shows only this flat background, where CameraView renders
   * the live camera feed.
   */
  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xFF303030);
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    if (this.owner != null) this.owner.getLifecycle().removeObserver(observer);
    this.owner = owner;
    if (owner != null) owner.getLifecycle().addObserver(observer);
  }

  private void open() {
    if (opened || getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
    opened = true;
    CameraLogger.verbose("camera opened");
    for (CameraListener listener : new ArrayList<>(listeners)) listener.onCameraOpened(new CameraOptions());
  }

  public void addCameraListener(CameraListener listener) {
    listeners.add(listener);
  }

  public Flash getFlash() {
    return flash;
  }

  /**
   * Only stores the mode; CameraView switches the device's flash or torch to match, but no light
   * changes here.
   */
  public void setFlash(Flash flash) {
    this.flash = flash;
  }

  public int getSnapshotMaxWidth() {
    return snapshotMaxWidth;
  }

  public void setSnapshotMaxWidth(int width) {
    snapshotMaxWidth = width;
  }

  public int getSnapshotMaxHeight() {
    return snapshotMaxHeight;
  }

  public void setSnapshotMaxHeight(int height) {
    snapshotMaxHeight = height;
  }

  public boolean isTakingPicture() {
    return takingPicture;
  }

  public void takePictureSnapshot() {
    if (!opened || takingPicture) return;
    takingPicture = true;
    main.post(() -> {
      int width = getWidth() > 0 ? getWidth() : 1080, height = getHeight() > 0 ? getHeight() : 1920;
      float scale = Math.min(1f, Math.min(snapshotMaxWidth / (float) width, snapshotMaxHeight / (float) height));
      Bitmap frame = Bitmap.createBitmap(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)),
          Bitmap.Config.ARGB_8888);
      frame.eraseColor(Color.GRAY);
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
      frame.recycle();
      takingPicture = false;
      CameraLogger.verbose("picture snapshot taken");
      PictureResult result = new PictureResult(jpeg.toByteArray());
      for (CameraListener listener : new ArrayList<>(listeners)) listener.onPictureTaken(result);
    });
  }
}
