/*
 * Holds the views of the activity_verify_pin layout: the next-step button, an OtpView for the PIN,
 * text views for resend, headings and the toolbar title, the toolbar and a plain view. bind
 * resolves all eight by ID in declaration order and throws on the first absent one. Both inflate
 * overloads inflate the layout and delegate to bind, so the same checks run whichever entry point
 * is used.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

import org.garvovia.android.R;

public final class ActivityVerifyPinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  /**
   * Typed as com.mukesh.OtpView, so the layout must declare that widget class for this ID; a
   * different type fails at the assignment inside bind with ClassCastException.
   */
  @NonNull
  public final OtpView pinCodeField;

  @NonNull
  public final AppCompatTextView resendCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvHeadingVerify;

  @NonNull
  public final AppCompatTextView tvUserForgotEmail;

  @NonNull
  public final View view4;

  private ActivityVerifyPinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNextStep, @NonNull OtpView pinCodeField,
      @NonNull AppCompatTextView resendCode, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvHeadingVerify,
      @NonNull AppCompatTextView tvUserForgotEmail, @NonNull View view4) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.pinCodeField = pinCodeField;
    this.resendCode = resendCode;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvHeadingVerify = tvHeadingVerify;
    this.tvUserForgotEmail = tvUserForgotEmail;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to generate layout params from, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // already set to the ID it was searching for.
    missingId: {
      id = R.id.btnNextStep;
      MaterialButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.pinCodeField;
      OtpView pinCodeField = rootView.findViewById(id);
      if (pinCodeField == null) {
        break missingId;
      }

      id = R.id.resendCode;
      AppCompatTextView resendCode = rootView.findViewById(id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar_title and toolbar are separate required IDs, so a layout that carries only the
      // Toolbar still fails here.
      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvHeadingVerify;
      AppCompatTextView tvHeadingVerify = rootView.findViewById(id);
      if (tvHeadingVerify == null) {
        break missingId;
      }

      id = R.id.tvUserForgotEmail;
      AppCompatTextView tvUserForgotEmail = rootView.findViewById(id);
      if (tvUserForgotEmail == null) {
        break missingId;
      }

      id = R.id.view4;
      // view4 is only checked for presence; any View subclass with this ID is accepted.
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      return new ActivityVerifyPinBinding((CoordinatorLayout) rootView, btnNextStep, pinCodeField,
          resendCode, toolbar, toolbarTitle, tvHeadingVerify, tvUserForgotEmail, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
