/*
 * Binds the segment_filter_bottom_sheet layout, exposing a message label, a segment list, a margin
 * view and the root constraint layout under the name bottomSheet. Inflation goes through bind,
 * which checks the three looked-up children in order and throws on the first one that is absent.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class SegmentFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatTextView labelMessage;

  @NonNull
  public final RecyclerView listSegments;

  @NonNull
  public final View marginView;

  private SegmentFilterBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatTextView labelMessage,
      @NonNull RecyclerView listSegments, @NonNull View marginView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.labelMessage = labelMessage;
    this.listSegments = listSegments;
    this.marginView = marginView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the sheet's own root, which bind then casts. Passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.segment_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentFilterBottomSheetBinding bind(@NonNull View rootView) {
    // The bottomSheet cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-view check.
    int id;
    missingId: {
      // The root view itself is the bottom sheet.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.labelMessage;
      AppCompatTextView labelMessage = rootView.findViewById(id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.listSegments;
      RecyclerView listSegments = rootView.findViewById(id);
      if (listSegments == null) {
        break missingId;
      }

      id = R.id.marginView;
      // Typed as plain View, so a view of any class under this ID is accepted.
      View marginView = rootView.findViewById(id);
      if (marginView == null) {
        break missingId;
      }

      // The rootView and bottomSheet arguments are the same instance, cast twice.
      return new SegmentFilterBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          labelMessage, listSegments, marginView);
    }
    // A layout lacking listSegments, for instance, is reported by a resource name ending in
    // id/listSegments, and marginView is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
