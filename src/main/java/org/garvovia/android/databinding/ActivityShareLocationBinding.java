/*
 * Gives typed access to the root and seven child views of the activity_share_location layout. The
 * two inflate methods create the tree, and bind turns any tree of that layout into an instance.
 * bind searches for the children one by one and stops at the first absent id, reporting it through
 * a NullPointerException; otherwise it casts the root to ConstraintLayout. Because the constructor
 * is private and only bind calls it, no instance exists with a missing view.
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

public final class ActivityShareLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type, so callers need no cast to use
   * layout-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShareLocation;

  @NonNull
  public final AppCompatImageView imgShareLocation;

  @NonNull
  public final AppCompatTextView tvMaybeLaterText;

  @NonNull
  public final AppCompatTextView tvShareLocationFindMoreText;

  @NonNull
  public final AppCompatTextView tvShareLocationInfo;

  @NonNull
  public final AppCompatTextView tvShareLocationStop;

  @NonNull
  public final AppCompatTextView tvShareLocationText;

  /**
   * Does no checking itself and relies on bind to pass only non-null views.
   */
  private ActivityShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnShareLocation, @NonNull AppCompatImageView imgShareLocation,
      @NonNull AppCompatTextView tvMaybeLaterText,
      @NonNull AppCompatTextView tvShareLocationFindMoreText,
      @NonNull AppCompatTextView tvShareLocationInfo,
      @NonNull AppCompatTextView tvShareLocationStop,
      @NonNull AppCompatTextView tvShareLocationText) {
    this.rootView = rootView;
    this.btnShareLocation = btnShareLocation;
    this.imgShareLocation = imgShareLocation;
    this.tvMaybeLaterText = tvMaybeLaterText;
    this.tvShareLocationFindMoreText = tvShareLocationFindMoreText;
    this.tvShareLocationInfo = tvShareLocationInfo;
    this.tvShareLocationStop = tvShareLocationStop;
    this.tvShareLocationText = tvShareLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false, which leaves the
    // root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the inflater derive the root's
    // layout params from it.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    // When this is true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment, if any, happens before bind, and bind searches only the newly inflated root.
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break anywhere in this block jumps past the return to the exception code below, so the
    // lookups after a failed one are never run.
    missingId: {
      id = R.id.btnShareLocation;
      MaterialButton btnShareLocation = rootView.findViewById(id);
      if (btnShareLocation == null) {
        break missingId;
      }

      id = R.id.imgShareLocation;
      // The result is cast to AppCompatImageView on assignment, so an id bound to another view
      // class throws ClassCastException instead of the missing-view error.
      AppCompatImageView imgShareLocation = rootView.findViewById(id);
      if (imgShareLocation == null) {
        break missingId;
      }

      id = R.id.tvMaybeLaterText;
      AppCompatTextView tvMaybeLaterText = rootView.findViewById(id);
      if (tvMaybeLaterText == null) {
        break missingId;
      }

      id = R.id.tvShareLocationFindMoreText;
      AppCompatTextView tvShareLocationFindMoreText = rootView.findViewById(id);
      if (tvShareLocationFindMoreText == null) {
        break missingId;
      }

      id = R.id.tvShareLocationInfo;
      AppCompatTextView tvShareLocationInfo = rootView.findViewById(id);
      if (tvShareLocationInfo == null) {
        break missingId;
      }

      id = R.id.tvShareLocationStop;
      AppCompatTextView tvShareLocationStop = rootView.findViewById(id);
      if (tvShareLocationStop == null) {
        break missingId;
      }

      id = R.id.tvShareLocationText;
      AppCompatTextView tvShareLocationText = rootView.findViewById(id);
      if (tvShareLocationText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all seven children are found; a root of
      // another class throws ClassCastException at this point.
      return new ActivityShareLocationBinding((ConstraintLayout) rootView, btnShareLocation,
          imgShareLocation, tvMaybeLaterText, tvShareLocationFindMoreText, tvShareLocationInfo,
          tvShareLocationStop, tvShareLocationText);
    }
    // id holds the id whose lookup just failed. For example, with tvMaybeLaterText absent,
    // btnShareLocation and imgShareLocation have passed, id is R.id.tvMaybeLaterText, and
    // getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate, so no half-filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
