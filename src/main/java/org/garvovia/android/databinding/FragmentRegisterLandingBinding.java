/*
 * Binds four views of the fragment_register_landing layout, two buttons and two text views, to
 * public final fields. inflate builds the tree from that layout and forwards its root to bind.
 * bind finds each view by id and throws on the first one missing; otherwise it constructs the
 * binding with the root cast to ConstraintLayout.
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

public final class FragmentRegisterLandingBinding implements ViewBinding {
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

  private FragmentRegisterLandingBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRegisterLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here as long as attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_register_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order; if both buttons are missing, only btnEmailLogin is reported.
      id = R.id.btnEmailLogin;
      MaterialButton btnEmailLogin = rootView.findViewById(id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btnFaceBookLogin;
      MaterialButton btnFaceBookLogin = rootView.findViewById(id);
      if (btnFaceBookLogin == null) {
        break missingId;
      }

      id = R.id.tvForgetLink;
      AppCompatTextView tvForgetLink = rootView.findViewById(id);
      if (tvForgetLink == null) {
        break missingId;
      }

      id = R.id.tvServerSetting;
      AppCompatTextView tvServerSetting = rootView.findViewById(id);
      if (tvServerSetting == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a ConstraintLayout or
      // the cast throws.
      return new FragmentRegisterLandingBinding((ConstraintLayout) rootView, btnEmailLogin,
          btnFaceBookLogin, tvForgetLink, tvServerSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lacks a required id fails at bind time
    // instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
