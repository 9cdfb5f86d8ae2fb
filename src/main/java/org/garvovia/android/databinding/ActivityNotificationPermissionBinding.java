/*
 * Wraps the inflated notification-permission layout in an object holding typed, non-null
 * references to its ConstraintLayout root, one button, one image view and three text views. Both
 * inflate methods build the view tree and pass its root to bind, and bind can also be called
 * directly on a tree that already exists. bind finds each child once by ID and throws with the
 * first missing view's resource name, so a returned instance never holds a null view.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivityNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAllowNotifications;

  @NonNull
  public final AppCompatImageView imgShareLocation;

  @NonNull
  public final AppCompatTextView tvMaybeLaterText;

  @NonNull
  public final AppCompatTextView tvShareLocationInfo;

  @NonNull
  public final AppCompatTextView txtHeading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllowNotifications, @NonNull AppCompatImageView imgShareLocation,
      @NonNull AppCompatTextView tvMaybeLaterText, @NonNull AppCompatTextView tvShareLocationInfo,
      @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.btnAllowNotifications = btnAllowNotifications;
    this.imgShareLocation = imgShareLocation;
    this.tvMaybeLaterText = tvMaybeLaterText;
    this.tvShareLocationInfo = tvShareLocationInfo;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no layout params from a parent, and the caller
   * must add getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivityNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than the parent, and
    // bind then searches from that root.
    View root = inflater.inflate(R.layout.activity_notification_permission, parent, false);
    // Attaching is a separate addView so the returned binding still wraps the inflated root; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor, so only the
    // first missing ID in this order reaches the error path below.
    missingId: {
      id = R.id.btnAllowNotifications;
      MaterialButton btnAllowNotifications = rootView.findViewById(id);
      if (btnAllowNotifications == null) {
        break missingId;
      }

      id = R.id.imgShareLocation;
      AppCompatImageView imgShareLocation = rootView.findViewById(id);
      if (imgShareLocation == null) {
        break missingId;
      }

      id = R.id.tvMaybeLaterText;
      AppCompatTextView tvMaybeLaterText = rootView.findViewById(id);
      if (tvMaybeLaterText == null) {
        break missingId;
      }

      id = R.id.tvShareLocationInfo;
      AppCompatTextView tvShareLocationInfo = rootView.findViewById(id);
      if (tvShareLocationInfo == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout itself; another root class
      // fails here with ClassCastException even though every child was found.
      return new ActivityNotificationPermissionBinding((ConstraintLayout) rootView,
          btnAllowNotifications, imgShareLocation, tvMaybeLaterText, tvShareLocationInfo,
          txtHeading);
    }
    // Turns the int ID into its resource name, for example package:id/txtHeading, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
