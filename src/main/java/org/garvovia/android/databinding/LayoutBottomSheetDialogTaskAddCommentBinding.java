/*
 * Wraps the add-comment bottom-sheet layout in an object whose final fields hold its views, so
 * callers skip their own lookups. The private constructor is reached only through bind, either
 * directly on an inflated view or through inflate, which inflates the layout and then binds its
 * root. A returned object has every field set; a missing view stops construction with an exception
 * naming its id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;

public final class LayoutBottomSheetDialogTaskAddCommentBinding implements ViewBinding {
  /**
   * Same object as bottomSheetLayout; bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText edtComment;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final AppCompatTextView txtClose;

  @NonNull
  public final AppCompatTextView txtHeading;

  private LayoutBottomSheetDialogTaskAddCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText edtComment, @NonNull Space spacer,
      @NonNull TextInputLayout tilComment, @NonNull AppCompatTextView txtClose,
      @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnSave = btnSave;
    this.edtComment = edtComment;
    this.spacer = spacer;
    this.tilComment = tilComment;
    this.txtClose = txtClose;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogTaskAddCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogTaskAddCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater fit layout params to parent without attaching.
    // Attaching happens below, so the bound view is the inflated root rather than parent. A true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_task_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogTaskAddCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root serves as bottomSheetLayout with no lookup; the cast throws ClassCastException if
      // it is not a ConstraintLayout.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtComment;
      TextInputEditText edtComment = rootView.findViewById(R.id.edtComment);
      if (edtComment == null) {
        break missingId;
      }

      // This id is taken from another package's R class, not the app's, so the layout's spacer
      // must carry that id.
      id = com.mukesh.R.id.spacer;
      Space spacer = rootView.findViewById(com.mukesh.R.id.spacer);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tilComment;
      TextInputLayout tilComment = rootView.findViewById(R.id.tilComment);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.txtClose;
      AppCompatTextView txtClose = rootView.findViewById(R.id.txtClose);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(R.id.txtHeading);
      if (txtHeading == null) {
        break missingId;
      }

      return new LayoutBottomSheetDialogTaskAddCommentBinding((ConstraintLayout) rootView,
          bottomSheetLayout, btnSave, edtComment, spacer, tilComment, txtClose, txtHeading);
    }
    // Reached only by a break. For example, if btnSave is found but edtComment is not, id still
    // holds R.id.edtComment, and getResourceName turns it into a package:type/entry name ending in
    // id/edtComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
