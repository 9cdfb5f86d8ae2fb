/*
 * Gives typed access to the twelve views that the fragment_profile_info layout must contain, found
 * by id under a ConstraintLayout root. Both inflate overloads end in bind, which checks the views
 * one at a time in a fixed order and stops at the first one that is absent. A layout missing
 * several views therefore reports only the earliest in that order. When every lookup succeeds, the
 * views and the root are passed to the private constructor and kept in final fields, so a returned
 * binding never holds null.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentProfileInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as ConstraintLayout rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bio;

  @NonNull
  public final MaterialButton btnClaimYourAccount;

  @NonNull
  public final MaterialButton btnUpgradeAccount;

  @NonNull
  public final ConstraintLayout containerUserRole;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final AppCompatImageView ivUserRoleSelect;

  @NonNull
  public final AppCompatTextView joiningDate;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView quote;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final AppCompatTextView tvUserRole;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private FragmentProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bio, @NonNull MaterialButton btnClaimYourAccount,
      @NonNull MaterialButton btnUpgradeAccount, @NonNull ConstraintLayout containerUserRole,
      @NonNull MaterialButton editBtn, @NonNull AppCompatImageView ivUserRoleSelect,
      @NonNull AppCompatTextView joiningDate, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView quote, @NonNull RelativeLayout relative,
      @NonNull AppCompatTextView tvUserRole, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.bio = bio;
    this.btnClaimYourAccount = btnClaimYourAccount;
    this.btnUpgradeAccount = btnUpgradeAccount;
    this.containerUserRole = containerUserRole;
    this.editBtn = editBtn;
    this.ivUserRoleSelect = ivUserRoleSelect;
    this.joiningDate = joiningDate;
    this.name = name;
    this.quote = quote;
    this.relative = relative;
    this.tvUserRole = tvUserRole;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, so the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true so that inflate returns the layout's
    // root rather than the parent, which is what bind needs as its argument.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id names the view that was not
      // found.
      id = R.id.bio;
      AppCompatTextView bio = rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.btnClaimYourAccount;
      MaterialButton btnClaimYourAccount = rootView.findViewById(id);
      if (btnClaimYourAccount == null) {
        break missingId;
      }

      id = R.id.btnUpgradeAccount;
      MaterialButton btnUpgradeAccount = rootView.findViewById(id);
      if (btnUpgradeAccount == null) {
        break missingId;
      }

      id = R.id.containerUserRole;
      ConstraintLayout containerUserRole = rootView.findViewById(id);
      if (containerUserRole == null) {
        break missingId;
      }

      id = R.id.editBtn;
      MaterialButton editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.ivUserRoleSelect;
      AppCompatImageView ivUserRoleSelect = rootView.findViewById(id);
      if (ivUserRoleSelect == null) {
        break missingId;
      }

      id = R.id.joiningDate;
      AppCompatTextView joiningDate = rootView.findViewById(id);
      if (joiningDate == null) {
        break missingId;
      }

      // findViewById searches rootView itself and its descendants, so a view with this id anywhere
      // in the tree satisfies the check.
      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quote;
      AppCompatImageView quote = rootView.findViewById(id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tvUserRole;
      AppCompatTextView tvUserRole = rootView.findViewById(id);
      if (tvUserRole == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, which can
      // happen when bind is called directly on some other view.
      return new FragmentProfileInfoBinding((ConstraintLayout) rootView, bio, btnClaimYourAccount,
          btnUpgradeAccount, containerUserRole, editBtn, ivUserRoleSelect, joiningDate, name,
          quote, relative, tvUserRole, userName);
    }
    // getResourceName turns the numeric id into its full resource name; a missing editBtn, for
    // example, leaves id at R.id.editBtn and the message ends with that id's package-qualified
    // name with entry editBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
