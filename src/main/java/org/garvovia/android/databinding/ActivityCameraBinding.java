/*
 * Binds the activity_camera layout, whose root is a CoordinatorLayout, to one object holding
 * non-null references to its camera view, buttons, text views, overlays and five included
 * sub-layouts. Callers either inflate the layout through the static inflate methods or pass an
 * existing root to bind. Both paths end in bind, which checks the ids one by one in a fixed order
 * and stops at the first one that is absent. Each included sub-layout is found as a plain View and
 * immediately wrapped by its own binding class's bind, so any exception from that call passes
 * straight out of this one. All fields are final and keep pointing at the views found during bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.otaliastudios.cameraview.CameraView;

import org.garvovia.android.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, and the public parent field holds the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnStartStop;

  @NonNull
  public final ImageView buttonCapture;

  @NonNull
  public final ImageView buttonGallery;

  @NonNull
  public final ImageView buttonUpload;

  @NonNull
  public final CameraView cameraView;

  /**
   * Holds the wrapped binding of an included layout rather than the include's root view, so that
   * layout's own views are reached through this object.
   */
  @NonNull
  public final LayoutCameraHelpBinding constraintLayoutCameraHelp;

  @NonNull
  public final LayoutCameraPermissionBinding constraintLayoutCameraPermission;

  @NonNull
  public final LayoutChangeTheWorldBinding constraintLayoutChangeTheWorld;

  @NonNull
  public final LayoutGoodPictureBinding constraintLayoutGoodPicture;

  @NonNull
  public final LayoutLocationPermissionBinding constraintLayoutLocationPermission;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final ImageView imgOverlay;

  @NonNull
  public final LinearLayout linearLitterType;

  /**
   * Typed only as View, so any subclass-specific method needs a cast by the caller.
   */
  @NonNull
  public final View overlayBlack;

  /**
   * The same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBins;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtHotspots;

  @NonNull
  public final TextView txtLitter;

  @NonNull
  public final TextView txtTempContainerCount;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final View viewParentClickable;

  @NonNull
  public final View viewTemp;

  @NonNull
  public final View viewTemp2;

  /**
   * Private, so instances come only from bind. Many arguments share a type (several ImageView,
   * TextView and View), so a swapped order would still compile; the call in bind must keep this
   * exact order.
   */
  private ActivityCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnStartStop,
      @NonNull ImageView buttonCapture, @NonNull ImageView buttonGallery,
      @NonNull ImageView buttonUpload, @NonNull CameraView cameraView,
      @NonNull LayoutCameraHelpBinding constraintLayoutCameraHelp,
      @NonNull LayoutCameraPermissionBinding constraintLayoutCameraPermission,
      @NonNull LayoutChangeTheWorldBinding constraintLayoutChangeTheWorld,
      @NonNull LayoutGoodPictureBinding constraintLayoutGoodPicture,
      @NonNull LayoutLocationPermissionBinding constraintLayoutLocationPermission,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewFlash, @NonNull ImageView imgOverlay,
      @NonNull LinearLayout linearLitterType, @NonNull View overlayBlack,
      @NonNull CoordinatorLayout parent, @NonNull Toolbar toolbar, @NonNull TextView txtBins,
      @NonNull TextView txtDistance, @NonNull TextView txtHotspots, @NonNull TextView txtLitter,
      @NonNull TextView txtTempContainerCount, @NonNull TextView txtTimer,
      @NonNull View viewParentClickable, @NonNull View viewTemp, @NonNull View viewTemp2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnStartStop = btnStartStop;
    this.buttonCapture = buttonCapture;
    this.buttonGallery = buttonGallery;
    this.buttonUpload = buttonUpload;
    this.cameraView = cameraView;
    this.constraintLayoutCameraHelp = constraintLayoutCameraHelp;
    this.constraintLayoutCameraPermission = constraintLayoutCameraPermission;
    this.constraintLayoutChangeTheWorld = constraintLayoutChangeTheWorld;
    this.constraintLayoutGoodPicture = constraintLayoutGoodPicture;
    this.constraintLayoutLocationPermission = constraintLayoutLocationPermission;
    this.constraintLayoutParent = constraintLayoutParent;
    this.imageViewBack = imageViewBack;
    this.imageViewFlash = imageViewFlash;
    this.imgOverlay = imgOverlay;
    this.linearLitterType = linearLitterType;
    this.overlayBlack = overlayBlack;
    this.parent = parent;
    this.toolbar = toolbar;
    this.txtBins = txtBins;
    this.txtDistance = txtDistance;
    this.txtHotspots = txtHotspots;
    this.txtLitter = txtLitter;
    this.txtTempContainerCount = txtTempContainerCount;
    this.txtTimer = txtTimer;
    this.viewParentClickable = viewParentClickable;
    this.viewTemp = viewTemp;
    this.viewTemp2 = viewTemp2;
  }

  /**
   * The return type is narrowed so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not resolve the root's layout parameters against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so parent only supplies layout parameters. Attaching on the
    // next line instead means inflate returns the layout's own root, which is what bind expects;
    // with attach set to true it would return parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // id records the resource currently being looked up; after a break it names the view that was
    // missing.
    int id;
    // Every null check breaks out of this labeled block, skipping the return and reaching the
    // error path below.
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first in this sequence
      // is reported.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnStartStop;
      MaterialButton btnStartStop = rootView.findViewById(R.id.btnStartStop);
      if (btnStartStop == null) {
        break missingId;
      }

      id = R.id.button_capture;
      ImageView buttonCapture = rootView.findViewById(R.id.button_capture);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      ImageView buttonGallery = rootView.findViewById(R.id.button_gallery);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.button_upload;
      ImageView buttonUpload = rootView.findViewById(R.id.button_upload);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(R.id.cameraView);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCameraHelp;
      // Found as a plain View because it is the root of an included layout; the next line wraps it
      // in that layout's binding.
      View constraintLayoutCameraHelp = rootView.findViewById(R.id.constraintLayoutCameraHelp);
      if (constraintLayoutCameraHelp == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so an exception from it leaves the
      // remaining ids here unchecked.
      LayoutCameraHelpBinding binding_constraintLayoutCameraHelp = LayoutCameraHelpBinding.bind(constraintLayoutCameraHelp);

      id = R.id.constraintLayoutCameraPermission;
      View constraintLayoutCameraPermission = rootView.findViewById(R.id.constraintLayoutCameraPermission);
      if (constraintLayoutCameraPermission == null) {
        break missingId;
      }
      // Same pattern as the camera help include: look up the include root, then wrap it with its
      // binding class's bind.
      LayoutCameraPermissionBinding binding_constraintLayoutCameraPermission = LayoutCameraPermissionBinding.bind(constraintLayoutCameraPermission);

      id = R.id.constraintLayoutChangeTheWorld;
      View constraintLayoutChangeTheWorld = rootView.findViewById(R.id.constraintLayoutChangeTheWorld);
      if (constraintLayoutChangeTheWorld == null) {
        break missingId;
      }
      LayoutChangeTheWorldBinding binding_constraintLayoutChangeTheWorld = LayoutChangeTheWorldBinding.bind(constraintLayoutChangeTheWorld);

      id = R.id.constraintLayoutGoodPicture;
      View constraintLayoutGoodPicture = rootView.findViewById(R.id.constraintLayoutGoodPicture);
      if (constraintLayoutGoodPicture == null) {
        break missingId;
      }
      LayoutGoodPictureBinding binding_constraintLayoutGoodPicture = LayoutGoodPictureBinding.bind(constraintLayoutGoodPicture);

      id = R.id.constraintLayoutLocationPermission;
      View constraintLayoutLocationPermission = rootView.findViewById(R.id.constraintLayoutLocationPermission);
      if (constraintLayoutLocationPermission == null) {
        break missingId;
      }
      LayoutLocationPermissionBinding binding_constraintLayoutLocationPermission = LayoutLocationPermissionBinding.bind(constraintLayoutLocationPermission);

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = rootView.findViewById(R.id.constraintLayoutParent);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.imageView_back;
      ImageView imageViewBack = rootView.findViewById(R.id.imageView_back);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageView_flash;
      ImageView imageViewFlash = rootView.findViewById(R.id.imageView_flash);
      if (imageViewFlash == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = rootView.findViewById(R.id.imgOverlay);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.linearLitterType;
      LinearLayout linearLitterType = rootView.findViewById(R.id.linearLitterType);
      if (linearLitterType == null) {
        break missingId;
      }

      id = R.id.overlayBlack;
      View overlayBlack = rootView.findViewById(R.id.overlayBlack);
      if (overlayBlack == null) {
        break missingId;
      }

      // No null check: the root is the view itself. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtBins;
      TextView txtBins = rootView.findViewById(R.id.txtBins);
      if (txtBins == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = rootView.findViewById(R.id.txtDistance);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtHotspots;
      TextView txtHotspots = rootView.findViewById(R.id.txtHotspots);
      if (txtHotspots == null) {
        break missingId;
      }

      id = R.id.txtLitter;
      TextView txtLitter = rootView.findViewById(R.id.txtLitter);
      if (txtLitter == null) {
        break missingId;
      }

      id = R.id.txtTempContainerCount;
      TextView txtTempContainerCount = rootView.findViewById(R.id.txtTempContainerCount);
      if (txtTempContainerCount == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = rootView.findViewById(R.id.txtTimer);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(R.id.viewParentClickable);
      if (viewParentClickable == null) {
        break missingId;
      }

      id = R.id.viewTemp;
      View viewTemp = rootView.findViewById(R.id.viewTemp);
      if (viewTemp == null) {
        break missingId;
      }

      id = R.id.viewTemp2;
      View viewTemp2 = rootView.findViewById(R.id.viewTemp2);
      if (viewTemp2 == null) {
        break missingId;
      }

      // rootView and parent receive the same root object. Each included layout is passed as its
      // binding, not as a View.
      return new ActivityCameraBinding((CoordinatorLayout) rootView, appBarLayout, btnStartStop,
          buttonCapture, buttonGallery, buttonUpload, cameraView, binding_constraintLayoutCameraHelp,
          binding_constraintLayoutCameraPermission, binding_constraintLayoutChangeTheWorld,
          binding_constraintLayoutGoodPicture, binding_constraintLayoutLocationPermission,
          constraintLayoutParent, imageViewBack, imageViewFlash, imgOverlay, linearLitterType,
          overlayBlack, parent, toolbar, txtBins, txtDistance, txtHotspots, txtLitter,
          txtTempContainerCount, txtTimer, viewParentClickable, viewTemp, viewTemp2);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
