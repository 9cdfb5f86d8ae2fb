/*
 * Binds the views of the segment-details camera layout to typed final fields, so callers reach
 * each view without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up each required child by id in a fixed order and builds the object only
 * when every lookup succeeds. A missing child ends bind with a NullPointerException naming that
 * id, so a half-filled binding is never returned. The layout's root must itself be a
 * CoordinatorLayout, and getRoot returns it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

import org.garvovia.android.R;

public final class ActivitySegmentDetailsCameraBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, cast to
   * CoordinatorLayout, so a layout whose root is any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonCapture;

  /**
   * Typed as the CameraView from the otaliastudios library; the view found with this id must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final ImageView imgConfirmation;

  @NonNull
  public final ImageView imgFocusArea;

  @NonNull
  public final ImageView imgGPS;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeading;

  /**
   * Looked up as a plain View, so any widget type carrying this id satisfies bind.
   */
  @NonNull
  public final View viewParentClickable;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivitySegmentDetailsCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonCapture, @NonNull CameraView cameraView,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewFlash, @NonNull ImageView imgConfirmation,
      @NonNull ImageView imgFocusArea, @NonNull ImageView imgGPS, @NonNull Toolbar toolbar,
      @NonNull TextView txtHeading, @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.cameraView = cameraView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.imageViewBack = imageViewBack;
    this.imageViewFlash = imageViewFlash;
    this.imgConfirmation = imgConfirmation;
    this.imgFocusArea = imgFocusArea;
    this.imgGPS = imgGPS;
    this.toolbar = toolbar;
    this.txtHeading = txtHeading;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentDetailsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the layout's root element are not
    // turned into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentDetailsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root and not the parent; attaching is done by hand below, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_segment_details_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentDetailsCameraBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a lookup returns null and the break
    // leaves the block, id still holds the failing id for the message below; lookups stop at the
    // first miss, so if both cameraView and toolbar were absent only cameraView would be reported.
    int id;
    missingId: {
      id = R.id.button_capture;
      ImageView buttonCapture = rootView.findViewById(id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_flash;
      ImageView imageViewFlash = rootView.findViewById(id);
      if (imageViewFlash == null) {
        break missingId;
      }

      id = R.id.imgConfirmation;
      ImageView imgConfirmation = rootView.findViewById(id);
      if (imgConfirmation == null) {
        break missingId;
      }

      id = R.id.imgFocusArea;
      ImageView imgFocusArea = rootView.findViewById(id);
      if (imgFocusArea == null) {
        break missingId;
      }

      id = R.id.imgGPS;
      ImageView imgGPS = rootView.findViewById(id);
      if (imgGPS == null) {
        break missingId;
      }

      // This lookup uses the R.id constant, so the id always names the toolbar resource and
      // getResourceName below can report it.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view, so every constructor argument is
      // non-null.
      return new ActivitySegmentDetailsCameraBinding((CoordinatorLayout) rootView, buttonCapture,
          cameraView, constraintLayoutCamera, imageViewBack, imageViewFlash, imgConfirmation,
          imgFocusArea, imgGPS, toolbar, txtHeading, viewParentClickable);
    }
    // getResourceName returns the package:type/entry form, so a missing camera view gives a
    // message ending in id/cameraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
