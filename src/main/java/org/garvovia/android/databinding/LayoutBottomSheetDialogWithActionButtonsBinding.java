/*
 * Wraps the bottom-sheet layout with yes, no and submit buttons, a heading, and bold and regular
 * description lines, exposing each as a final field. inflate inflates the layout and passes its
 * root to bind; bind can also be called on a view inflated elsewhere. Construction succeeds only
 * when all six looked-up views exist, so no field of a returned object is null.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class LayoutBottomSheetDialogWithActionButtonsBinding implements ViewBinding {
  /**
   * Refers to the same view as bottomSheetLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final AppCompatTextView txtDescBold;

  @NonNull
  public final AppCompatTextView txtDescRegular;

  @NonNull
  public final AppCompatTextView txtHeading;

  private LayoutBottomSheetDialogWithActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialButton btnYes,
      @NonNull AppCompatTextView txtDescBold, @NonNull AppCompatTextView txtDescRegular,
      @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnNo = btnNo;
    this.btnSubmit = btnSubmit;
    this.btnYes = btnYes;
    this.txtDescBold = txtDescBold;
    this.txtDescRegular = txtDescRegular;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogWithActionButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogWithActionButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater only uses parent for layout params. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_with_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogWithActionButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root doubles as bottomSheetLayout; a root of any other type makes this cast throw
      // before any lookup runs.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing the one reported is the
      // earliest here. For example, btnNo is reported before btnYes. findViewById also checks the
      // root itself.
      id = R.id.btnNo;
      MaterialButton btnNo = rootView.findViewById(R.id.btnNo);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = rootView.findViewById(R.id.btnYes);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txtDescBold;
      AppCompatTextView txtDescBold = rootView.findViewById(R.id.txtDescBold);
      if (txtDescBold == null) {
        break missingId;
      }

      id = R.id.txtDescRegular;
      AppCompatTextView txtDescRegular = rootView.findViewById(R.id.txtDescRegular);
      if (txtDescRegular == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(R.id.txtHeading);
      if (txtHeading == null) {
        break missingId;
      }

      return new LayoutBottomSheetDialogWithActionButtonsBinding((ConstraintLayout) rootView,
          bottomSheetLayout, btnNo, btnSubmit, btnYes, txtDescBold, txtDescRegular, txtHeading);
    }
    // getResourceName maps the id left by the break to a package:type/entry name. For example, a
    // missing txtDescBold after the three buttons were found yields a message ending in
    // id/txtDescBold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
