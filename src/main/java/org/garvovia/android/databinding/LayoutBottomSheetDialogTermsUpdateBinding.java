/*
 * Wraps the terms-update bottom-sheet layout so its heading, description and button are reachable
 * as final fields. inflate inflates the layout and hands the root to bind, which can also be used
 * on an already inflated view. bind checks the three looked-up views and throws rather than return
 * an object with one missing.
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

public final class LayoutBottomSheetDialogTermsUpdateBinding implements ViewBinding {
  /**
   * Same object as bottomSheetLayout; both come from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtHeading;

  private LayoutBottomSheetDialogTermsUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull MaterialButton btnGotIt,
      @NonNull AppCompatTextView txtDesc, @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnGotIt = btnGotIt;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogTermsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogTermsUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. Attachment is done separately below, so bind always
    // gets the inflated root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_terms_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogTermsUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Not looked up: the root is cast and reused, and this throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      id = R.id.btnGotIt;
      MaterialButton btnGotIt = rootView.findViewById(R.id.btnGotIt);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      AppCompatTextView txtDesc = rootView.findViewById(R.id.txtDesc);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(R.id.txtHeading);
      if (txtHeading == null) {
        break missingId;
      }

      return new LayoutBottomSheetDialogTermsUpdateBinding((ConstraintLayout) rootView,
          bottomSheetLayout, btnGotIt, txtDesc, txtHeading);
    }
    // Reached only by a break, so id names the view that failed. For example, it holds
    // R.id.txtDesc when btnGotIt exists but txtDesc does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
