// Stands in for Play services maps' GoogleMap (its renderer lives in Google Play services): markers, circles and
// the camera are kept in memory; camera moves are instant and report start and idle on the main thread.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
  public static final int MAP_TYPE_TERRAIN = 3;
  static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;
  private final View view;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final UiSettings uiSettings = new UiSettings();
  private final List<Marker> markers = new ArrayList<>();
  boolean released;
  private final List<Circle> circles = new ArrayList<>();
  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
  private int mapType = 1;
  private boolean moveReported;
  private OnCameraMoveStartedListener moveStartedListener;
  private OnCameraIdleListener idleListener;
  private OnMapClickListener clickListener;

  GoogleMap(View view) {
    this.view = view;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  public Circle addCircle(CircleOptions options) {
    Circle circle = new Circle(options);
    circles.add(circle);
    return circle;
  }

  public void clear() {
    markers.clear();
    circles.clear();
  }

  /** What the code has drawn, for reading the map's content. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  public List<Circle> getCircles() {
    return Collections.unmodifiableList(circles);
  }

  /** Its view is gone: like a destroyed map view, it calls no listener any more. */
  void release() {
    released = true;
  }

  public void moveCamera(CameraUpdate update) {
    CameraPosition next = update.step.apply(this);
    camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
    if (moveReported) return;
    moveReported = true;
    main.post(() -> {
      moveReported = false;
      if (released) return;
      if (moveStartedListener != null) {
        moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
      }
      if (idleListener != null) idleListener.onCameraIdle();
    });
  }

  public void animateCamera(CameraUpdate update) {
    // The camera jumps at once here, the same as moveCamera; the real map animates the move over a
    // default duration.
    moveCamera(update);
  }

  public CameraPosition getCameraPosition() {
    return camera;
  }

  /**
   * Always 21 in this stub; the real map's maximum depends on the map type and the camera's
   * location.
   */
  public float getMaxZoomLevel() {
    return MAX_ZOOM;
  }

  public Projection getProjection() {
    float density = density();
    return new Projection(camera, widthPx() / density, heightPx() / density);
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    moveStartedListener = listener;
  }

  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    idleListener = listener;
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    clickListener = listener;
  }

  /**
   * The point reported is the camera target; the real map passes the point that was tapped.
   */
  void click() {
    if (clickListener != null) clickListener.onMapClick(camera.target);
  }

  float density() {
    return view.getResources().getDisplayMetrics().density;
  }

  int widthPx() {
    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
    return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
  }

  int heightPx() {
    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
    return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
  }

  public interface OnCameraMoveStartedListener {
    int REASON_GESTURE = 1;
    int REASON_API_ANIMATION = 2;
    int REASON_DEVELOPER_ANIMATION = 3;

    void onCameraMoveStarted(int reason);
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng point);
  }
}
