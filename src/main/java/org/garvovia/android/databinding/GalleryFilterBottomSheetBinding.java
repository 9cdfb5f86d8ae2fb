/*
 * Wraps the gallery_filter_bottom_sheet layout, whose root ConstraintLayout also serves as the
 * bottomSheet field, and exposes the filter container and the message text view. inflate creates
 * the view tree and hands it to bind, which checks the two child IDs in order and throws an
 * exception naming the first one that is missing.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class GalleryFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so no separate view with this
   * name is looked up.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout containerFilters;

  @NonNull
  public final AppCompatTextView textviewMessage;

  private GalleryFilterBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull LinearLayout containerFilters,
      @NonNull AppCompatTextView textviewMessage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.containerFilters = containerFilters;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterward keeps root as the returned view rather
    // than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.gallery_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFilterBottomSheetBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the ID checks are reached.
    ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.container_filters;
      LinearLayout containerFilters = rootView.findViewById(R.id.container_filters);
      if (containerFilters == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AppCompatTextView textviewMessage = rootView.findViewById(R.id.textview_message);
      if (textviewMessage == null) {
        break missingId;
      }

      return new GalleryFilterBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          containerFilters, textviewMessage);
    }
    // id still holds whichever of the two IDs was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
