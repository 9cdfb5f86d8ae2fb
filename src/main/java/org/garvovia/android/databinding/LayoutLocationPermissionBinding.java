/*
 * Collects the views of layout_location_permission: a frame, an image, three AppCompat text views
 * and two plain text views, all under a ConstraintLayout root. inflate creates the tree,
 * optionally adds it to a parent and defers to bind; bind can also be called on a tree inflated
 * elsewhere. Lookups run in declaration order, and the first missing ID aborts with a
 * NullPointerException whose message carries that ID's resource name. So no binding exists with a
 * null field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final ImageView imgPermission;

  /**
   * Despite its name, this field is typed ConstraintLayout and holds the root view itself, the
   * same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout scrollViewParent;

  @NonNull
  public final AppCompatTextView tvShareLocationFindMoreText;

  @NonNull
  public final AppCompatTextView tvShareLocationInfo;

  @NonNull
  public final AppCompatTextView tvShareLocationStop;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtPictureLocation;

  /**
   * Only bind calls this constructor, and only after every child lookup has returned a view.
   */
  private LayoutLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameNext, @NonNull ImageView imgPermission,
      @NonNull ConstraintLayout scrollViewParent,
      @NonNull AppCompatTextView tvShareLocationFindMoreText,
      @NonNull AppCompatTextView tvShareLocationInfo,
      @NonNull AppCompatTextView tvShareLocationStop, @NonNull TextView txtNext,
      @NonNull TextView txtPictureLocation) {
    this.rootView = rootView;
    this.frameNext = frameNext;
    this.imgPermission = imgPermission;
    this.scrollViewParent = scrollViewParent;
    this.tvShareLocationFindMoreText = tvShareLocationFindMoreText;
    this.tvShareLocationInfo = tvShareLocationInfo;
    this.tvShareLocationStop = tvShareLocationStop;
    this.txtNext = txtNext;
    this.txtPictureLocation = txtPictureLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root. A non-null parent only provides
    // layout params; it is not attached here.
    View root = inflater.inflate(R.layout.layout_location_permission, parent, false);
    // Requires a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationPermissionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that was not found.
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

      // No lookup here: the root itself is reused. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, before the four text views are checked.
      ConstraintLayout scrollViewParent = (ConstraintLayout) rootView;

      id = R.id.tvShareLocationFindMoreText;
      AppCompatTextView tvShareLocationFindMoreText = rootView.findViewById(R.id.tvShareLocationFindMoreText);
      if (tvShareLocationFindMoreText == null) {
        break missingId;
      }

      id = R.id.tvShareLocationInfo;
      AppCompatTextView tvShareLocationInfo = rootView.findViewById(R.id.tvShareLocationInfo);
      if (tvShareLocationInfo == null) {
        break missingId;
      }

      id = R.id.tvShareLocationStop;
      AppCompatTextView tvShareLocationStop = rootView.findViewById(R.id.tvShareLocationStop);
      if (tvShareLocationStop == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(R.id.txtNext);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtPictureLocation;
      TextView txtPictureLocation = rootView.findViewById(R.id.txtPictureLocation);
      if (txtPictureLocation == null) {
        break missingId;
      }

      return new LayoutLocationPermissionBinding((ConstraintLayout) rootView, frameNext,
          imgPermission, scrollViewParent, tvShareLocationFindMoreText, tvShareLocationInfo,
          tvShareLocationStop, txtNext, txtPictureLocation);
    }
    // Resolves the numeric ID to its full resource name, so if that lookup failed the message
    // names, for example, txtPictureLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
