/*
 * Binds the onboarding name layout, rooted in a CoordinatorLayout, to five typed fields: a
 * ConstraintLayout, a hint label, a GarvoviaTextLayout input, a TextView and a plain View. inflate
 * reads R.layout.fragment_onboarding_name, attaches the result only on request and hands it to
 * bind. bind looks each id up in sequence and builds the binding only when all five are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class FragmentOnboardingNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final AppCompatTextView lblFullNameHint;

  @NonNull
  public final GarvoviaTextLayout ltFullNameField;

  @NonNull
  public final TextView txtYourName;

  /**
   * Declared as plain View, so whatever view type sits under this id is accepted.
   */
  @NonNull
  public final View viewParentClickable;

  /**
   * Reached only from bind, so callers never hold a binding with a null field.
   */
  private FragmentOnboardingNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull AppCompatTextView lblFullNameHint,
      @NonNull GarvoviaTextLayout ltFullNameField, @NonNull TextView txtYourName,
      @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.lblFullNameHint = lblFullNameHint;
    this.ltFullNameField = ltFullNameField;
    this.txtYourName = txtYourName;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_onboarding_name, parent, false);
    // Calls addView on parent, so a true value with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, and the first failure wins when several views are missing.
      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.lblFullNameHint;
      AppCompatTextView lblFullNameHint = rootView.findViewById(id);
      if (lblFullNameHint == null) {
        break missingId;
      }

      id = R.id.ltFullNameField;
      // The assignment casts to GarvoviaTextLayout, so a view of another type under this id throws
      // ClassCastException before the null check.
      GarvoviaTextLayout ltFullNameField = rootView.findViewById(id);
      if (ltFullNameField == null) {
        break missingId;
      }

      id = R.id.txtYourName;
      TextView txtYourName = rootView.findViewById(id);
      if (txtYourName == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FragmentOnboardingNameBinding((CoordinatorLayout) rootView,
          constraintLayoutCamera, lblFullNameHint, ltFullNameField, txtYourName,
          viewParentClickable);
    }
    // If constraintLayoutCamera and lblFullNameHint are found but ltFullNameField is not, id is
    // still R.id.ltFullNameField here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
