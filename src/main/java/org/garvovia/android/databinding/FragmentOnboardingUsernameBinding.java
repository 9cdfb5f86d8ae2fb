/*
 * Binds the onboarding username layout, rooted in a CoordinatorLayout, to four typed fields: a
 * ConstraintLayout, a GarvoviaTextLayout input, a TextView and a plain View. inflate reads
 * R.layout.fragment_onboarding_username, attaches the result when asked and passes it to bind.
 * bind checks each id in turn. The first one that is missing is reported by name in a
 * NullPointerException; otherwise all four views are stored in final fields.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class FragmentOnboardingUsernameBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final GarvoviaTextLayout ltUserNameField;

  @NonNull
  public final TextView txtYourName;

  @NonNull
  public final View viewParentClickable;

  /**
   * Only bind reaches this, after all four lookups have returned non-null.
   */
  private FragmentOnboardingUsernameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull GarvoviaTextLayout ltUserNameField, @NonNull TextView txtYourName,
      @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.ltUserNameField = ltUserNameField;
    this.txtYourName = txtYourName;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_onboarding_username, parent, false);
    // A true value with a null parent fails, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingUsernameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order; with several views absent, the earliest one listed is reported.
      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.ltUserNameField;
      // The assignment casts to GarvoviaTextLayout, so a view of another type under this id throws
      // ClassCastException instead of reaching the null check.
      GarvoviaTextLayout ltUserNameField = rootView.findViewById(id);
      if (ltUserNameField == null) {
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

      // The cast requires a CoordinatorLayout root, or it throws ClassCastException.
      return new FragmentOnboardingUsernameBinding((CoordinatorLayout) rootView,
          constraintLayoutCamera, ltUserNameField, txtYourName, viewParentClickable);
    }
    // id is the last value assigned before the break; if only txtYourName is absent, the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
