/*
 * Binds the onboarding login details layout, rooted in a CoordinatorLayout, to eight typed fields,
 * among them a checkbox, two GarvoviaTextLayout inputs, text views and a plain View. inflate reads
 * R.layout.fragment_onboarding_login_details, optionally attaches the result to a parent and
 * passes it to bind. bind checks each id in the order written. A missing id ends the checks at
 * once and is reported by name in a NullPointerException. Otherwise the private constructor stores
 * every reference, and these stay fixed for the life of the binding.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class FragmentOnboardingLoginDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxNewsLetter;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final GarvoviaTextLayout ltPasswordField;

  @NonNull
  public final AppCompatTextView policy;

  @NonNull
  public final GarvoviaTextLayout tlEmailAddress;

  @NonNull
  public final AppCompatTextView txtHeading;

  @NonNull
  public final TextView txtYourName;

  /**
   * Typed as plain View, so any kind of view under this id satisfies the lookup and no cast on
   * this assignment can fail.
   */
  @NonNull
  public final View viewParentClickable;

  /**
   * Only bind calls this, once every one of the eight lookups has returned non-null.
   */
  private FragmentOnboardingLoginDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox checkboxNewsLetter,
      @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull GarvoviaTextLayout ltPasswordField, @NonNull AppCompatTextView policy,
      @NonNull GarvoviaTextLayout tlEmailAddress, @NonNull AppCompatTextView txtHeading,
      @NonNull TextView txtYourName, @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.checkboxNewsLetter = checkboxNewsLetter;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.ltPasswordField = ltPasswordField;
    this.policy = policy;
    this.tlEmailAddress = tlEmailAddress;
    this.txtHeading = txtHeading;
    this.txtYourName = txtYourName;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the layout's root, whatever attachToParent says;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_onboarding_login_details, parent, false);
    // parent must be non-null when this is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is absent.
      id = R.id.checkboxNewsLetter;
      AppCompatCheckBox checkboxNewsLetter = rootView.findViewById(id);
      if (checkboxNewsLetter == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.ltPasswordField;
      // The layout must declare GarvoviaTextLayout, or a subclass, for this id. Otherwise this
      // assignment throws ClassCastException.
      GarvoviaTextLayout ltPasswordField = rootView.findViewById(id);
      if (ltPasswordField == null) {
        break missingId;
      }

      id = R.id.policy;
      AppCompatTextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.tlEmailAddress;
      // Same type rule as ltPasswordField: the view under R.id.tlEmailAddress must be a
      // GarvoviaTextLayout or a subclass.
      GarvoviaTextLayout tlEmailAddress = rootView.findViewById(id);
      if (tlEmailAddress == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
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

      // Throws ClassCastException if the root is not a CoordinatorLayout, after all eight lookups
      // have already passed.
      return new FragmentOnboardingLoginDetailsBinding((CoordinatorLayout) rootView,
          checkboxNewsLetter, constraintLayoutCamera, ltPasswordField, policy, tlEmailAddress,
          txtHeading, txtYourName, viewParentClickable);
    }
    // id still holds the id whose lookup returned null; if only policy were absent, the message
    // would name the policy entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
