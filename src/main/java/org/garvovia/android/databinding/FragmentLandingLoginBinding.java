/*
 * Binds the four views of the fragment_landing_login layout, two buttons and two text views, to
 * typed fields on a ConstraintLayout root. The inflate overloads and bind follow the same flow as
 * in the profile binding: inflate, optionally attach, then look up each view by ID and throw,
 * naming the first one that is missing.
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

public final class FragmentLandingLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEmailLogin;

  @NonNull
  public final MaterialButton btnFaceBookLogin;

  @NonNull
  public final AppCompatTextView tvForgetLink;

  @NonNull
  public final AppCompatTextView tvServerSetting;

  /**
   * Reached only from bind after all four lookups succeed; the two buttons share a type and so do
   * the two text views, so the argument order must match the fields.
   */
  private FragmentLandingLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEmailLogin, @NonNull MaterialButton btnFaceBookLogin,
      @NonNull AppCompatTextView tvForgetLink, @NonNull AppCompatTextView tvServerSetting) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnFaceBookLogin = btnFaceBookLogin;
    this.tvForgetLink = tvForgetLink;
    this.tvServerSetting = tvServerSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, which lets the parent provide layout
    // parameters; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_landing_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btnEmailLogin, btnFaceBookLogin, tvForgetLink, tvServerSetting; if several
   * are missing, only the first in that order is reported.
   */
  @NonNull
  public static FragmentLandingLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEmailLogin;
      MaterialButton btnEmailLogin = rootView.findViewById(R.id.btnEmailLogin);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btnFaceBookLogin;
      MaterialButton btnFaceBookLogin = rootView.findViewById(R.id.btnFaceBookLogin);
      if (btnFaceBookLogin == null) {
        break missingId;
      }

      id = R.id.tvForgetLink;
      AppCompatTextView tvForgetLink = rootView.findViewById(R.id.tvForgetLink);
      if (tvForgetLink == null) {
        break missingId;
      }

      id = R.id.tvServerSetting;
      AppCompatTextView tvServerSetting = rootView.findViewById(R.id.tvServerSetting);
      if (tvServerSetting == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a ConstraintLayout.
      return new FragmentLandingLoginBinding((ConstraintLayout) rootView, btnEmailLogin,
          btnFaceBookLogin, tvForgetLink, tvServerSetting);
    }
    // id still holds the last ID tried, so the message names exactly the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
