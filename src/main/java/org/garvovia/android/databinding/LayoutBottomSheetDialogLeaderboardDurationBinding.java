/*
 * Wraps the leaderboard duration bottom sheet layout. inflate creates the tree, and bind casts the
 * root ConstraintLayout, which also fills the bottomSheet field, then finds the duration container
 * and the message text by id.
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

public final class LayoutBottomSheetDialogLeaderboardDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout containerLeaderboardDuration;

  @NonNull
  public final AppCompatTextView textviewMessage;

  private LayoutBottomSheetDialogLeaderboardDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet,
      @NonNull LinearLayout containerLeaderboardDuration,
      @NonNull AppCompatTextView textviewMessage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.containerLeaderboardDuration = containerLeaderboardDuration;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogLeaderboardDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation even when attachToParent is false; passing
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static LayoutBottomSheetDialogLeaderboardDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_leaderboard_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogLeaderboardDurationBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups can fail here, checked in order: containerLeaderboardDuration, then
    // textview_message. The first one that returns null is the one reported.
    missingId: {
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.containerLeaderboardDuration;
      LinearLayout containerLeaderboardDuration = rootView.findViewById(id);
      if (containerLeaderboardDuration == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AppCompatTextView textviewMessage = rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null; the cast root fills both rootView and
      // bottomSheet.
      return new LayoutBottomSheetDialogLeaderboardDurationBinding((ConstraintLayout) rootView,
          bottomSheet, containerLeaderboardDuration, textviewMessage);
    }
    // For example, a layout lacking textview_message passes the first check, breaks on the second,
    // and produces a message ending in id/textview_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
