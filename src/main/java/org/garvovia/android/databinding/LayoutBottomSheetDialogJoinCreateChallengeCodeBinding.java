/*
 * Wraps the join-or-create challenge code bottom sheet layout, whose root ConstraintLayout doubles
 * as the bottom-sheet container. inflate builds the tree and calls bind, which casts the root,
 * looks up five children by id and stores them. A missing child aborts construction with an
 * exception naming its id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class LayoutBottomSheetDialogJoinCreateChallengeCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields, so there is no separate
   * container view to look up.
   */
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final GarvoviaTextLayout edtChallengeCode;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtHeading;

  private LayoutBottomSheetDialogJoinCreateChallengeCodeBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomSheetLayout,
      @NonNull MaterialButton btnAction, @NonNull GarvoviaTextLayout edtChallengeCode,
      @NonNull Space spacer, @NonNull AppCompatTextView txtDesc,
      @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnAction = btnAction;
    this.edtChallengeCode = edtChallengeCode;
    this.spacer = spacer;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogJoinCreateChallengeCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created with layout parameters from parent but is not attached by the inflater;
   * attaching happens below only when requested, and then parent must be non-null.
   */
  @NonNull
  public static LayoutBottomSheetDialogJoinCreateChallengeCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_join_create_challenge_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogJoinCreateChallengeCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is the bottom-sheet layout itself; this cast throws ClassCastException
      // before any lookup runs if the view is not a ConstraintLayout.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      id = R.id.btnAction;
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.edtChallengeCode;
      GarvoviaTextLayout edtChallengeCode = rootView.findViewById(id);
      if (edtChallengeCode == null) {
        break missingId;
      }

      // Qualified with a different package than the other ids; the search is still limited to
      // rootView and its descendants.
      id = com.mukesh.R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      AppCompatTextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView is passed twice, once as the root
      // and once as bottomSheetLayout.
      return new LayoutBottomSheetDialogJoinCreateChallengeCodeBinding((ConstraintLayout) rootView,
          bottomSheetLayout, btnAction, edtChallengeCode, spacer, txtDesc, txtHeading);
    }
    // id holds the value set just before the failing lookup, so the message names that view; for
    // example, it ends in id/edtChallengeCode when the code field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
