/*
 * Binds the four views of activity_challenge_code_decision that have IDs: inflate builds the tree
 * and passes its root to bind, which finds each ID, stops at the first one that is missing, and
 * only after that calls the private constructor.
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

/**
 * Its getRoot narrows the ViewBinding return type to ConstraintLayout, the type that bind casts
 * the root to.
 */
public final class ActivityChallengeCodeDecisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinueWithoutCode;

  @NonNull
  public final MaterialButton btnEnterCode;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView txtLblChallengeCode;

  /**
   * Private; reached only from bind after all four lookups returned non-null.
   */
  private ActivityChallengeCodeDecisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinueWithoutCode, @NonNull MaterialButton btnEnterCode,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView txtLblChallengeCode) {
    this.rootView = rootView;
    this.btnContinueWithoutCode = btnContinueWithoutCode;
    this.btnEnterCode = btnEnterCode;
    this.imageView = imageView;
    this.txtLblChallengeCode = txtLblChallengeCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeCodeDecisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeCodeDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_challenge_code_decision, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeCodeDecisionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so the first missing ID is the one reported, even if later
      // ones are missing too.
      id = R.id.btnContinueWithoutCode;
      MaterialButton btnContinueWithoutCode = rootView.findViewById(R.id.btnContinueWithoutCode);
      if (btnContinueWithoutCode == null) {
        break missingId;
      }

      id = R.id.btnEnterCode;
      MaterialButton btnEnterCode = rootView.findViewById(R.id.btnEnterCode);
      if (btnEnterCode == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtLblChallengeCode;
      AppCompatTextView txtLblChallengeCode = rootView.findViewById(R.id.txtLblChallengeCode);
      if (txtLblChallengeCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChallengeCodeDecisionBinding((ConstraintLayout) rootView,
          btnContinueWithoutCode, btnEnterCode, imageView, txtLblChallengeCode);
    }
    // Turns the stored id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
