/*
 * Binds a yes/no confirmation bottom sheet: a ConstraintLayout root with a no button, a yes button
 * and a message text view. Both inflate overloads delegate to bind, which resolves the three
 * children by id and stores the root twice, once as rootView and once as bottomSheet. A missing
 * child ends bind with an exception naming that child.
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

public final class ConfirmationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final AppCompatTextView textviewMessage;

  private ConfirmationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton buttonNo,
      @NonNull MaterialButton buttonYes, @NonNull AppCompatTextView textviewMessage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the sheet detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root that bind expects. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.confirmation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigned from the root directly, so it needs no lookup or id; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Each lookup first records its id. If button_yes were missing, the block would exit with id
      // at R.id.button_yes, and textview_message would not be searched.
      id = R.id.button_no;
      MaterialButton buttonNo = rootView.findViewById(R.id.button_no);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      MaterialButton buttonYes = rootView.findViewById(R.id.button_yes);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AppCompatTextView textviewMessage = rootView.findViewById(R.id.textview_message);
      if (textviewMessage == null) {
        break missingId;
      }

      return new ConfirmationBottomSheetBinding((ConstraintLayout) rootView, bottomSheet, buttonNo,
          buttonYes, textviewMessage);
    }
    // Maps the recorded id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
