/*
 * Binds the user_role_selection_bottom_sheet layout, whose ConstraintLayout root also serves as
 * the bottomSheet field. inflate builds the tree, and bind finds the two child views by id in
 * order or throws naming the first one that is missing.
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

public final class UserRoleSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the private root, because bind assigns it from the root cast rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout containerUserRole;

  @NonNull
  public final AppCompatTextView textviewMessage;

  private UserRoleSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull LinearLayout containerUserRole,
      @NonNull AppCompatTextView textviewMessage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.containerUserRole = containerUserRole;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRoleSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRoleSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below, so bind receives the inflated root and not the parent.
    // A true flag needs a parent that is not null.
    View root = inflater.inflate(R.layout.user_role_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRoleSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any id is set. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException here, never with the missing-view message.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // If containerUserRole is absent, id stays at R.id.containerUserRole when the break runs,
      // and the message names it; textview_message is then never checked.
      id = R.id.containerUserRole;
      LinearLayout containerUserRole = rootView.findViewById(id);
      if (containerUserRole == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AppCompatTextView textviewMessage = rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      return new UserRoleSelectionBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          containerUserRole, textviewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
