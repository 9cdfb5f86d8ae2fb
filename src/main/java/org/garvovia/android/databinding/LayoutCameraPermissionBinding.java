/*
 * Wraps the camera permission layout, rooted in a ScrollView, exposing its image, explanatory
 * texts and next frame as final fields. Instances come only from bind, reached directly or through
 * inflate after the layout is inflated. bind returns an object only when all five looked-up views
 * exist; otherwise it throws naming the missing id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutCameraPermissionBinding implements ViewBinding {
  /**
   * Same object as scrollViewParent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final ImageView imgPermission;

  @NonNull
  public final ScrollView scrollViewParent;

  @NonNull
  public final AppCompatTextView tvShareLocationInfo;

  @NonNull
  public final TextView txtLetUsUse;

  @NonNull
  public final TextView txtNext;

  private LayoutCameraPermissionBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameNext, @NonNull ImageView imgPermission,
      @NonNull ScrollView scrollViewParent, @NonNull AppCompatTextView tvShareLocationInfo,
      @NonNull TextView txtLetUsUse, @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.frameNext = frameNext;
    this.imgPermission = imgPermission;
    this.scrollViewParent = scrollViewParent;
    this.tvShareLocationInfo = tvShareLocationInfo;
    this.txtLetUsUse = txtLetUsUse;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, not by the inflater, so the inflated root is what
    // bind receives; parent must be non-null to attach.
    View root = inflater.inflate(R.layout.layout_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.frameNext;
      FrameLayout frameNext = rootView.findViewById(R.id.frameNext);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.imgPermission;
      ImageView imgPermission = rootView.findViewById(R.id.imgPermission);
      if (imgPermission == null) {
        break missingId;
      }

      // The root is cast rather than looked up, throwing ClassCastException if it is not a
      // ScrollView.
      ScrollView scrollViewParent = (ScrollView) rootView;

      id = R.id.tvShareLocationInfo;
      // Declared as AppCompatTextView while the other two texts are plain TextView. A layout view
      // of an incompatible class fails this assignment with ClassCastException rather than a null
      // check.
      AppCompatTextView tvShareLocationInfo = rootView.findViewById(R.id.tvShareLocationInfo);
      if (tvShareLocationInfo == null) {
        break missingId;
      }

      id = R.id.txtLetUsUse;
      TextView txtLetUsUse = rootView.findViewById(R.id.txtLetUsUse);
      if (txtLetUsUse == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(R.id.txtNext);
      if (txtNext == null) {
        break missingId;
      }

      return new LayoutCameraPermissionBinding((ScrollView) rootView, frameNext, imgPermission,
          scrollViewParent, tvShareLocationInfo, txtLetUsUse, txtNext);
    }
    // id holds whichever view was last attempted. For example, it holds R.id.txtLetUsUse when
    // frameNext, imgPermission and tvShareLocationInfo exist but txtLetUsUse does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
