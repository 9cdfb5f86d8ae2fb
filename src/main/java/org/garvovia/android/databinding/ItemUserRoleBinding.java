/*
 * Binds the item_user_role layout: a ConstraintLayout root with a separator View, a selection
 * image and a role TextView. bind resolves the three child views by ID, takes viewRoot directly
 * from the root, and builds the instance. The root is therefore reachable twice, through getRoot
 * and through viewRoot.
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

import org.garvovia.android.R;

public final class ItemUserRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View itemSeperator;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvUserRole;

  /**
   * The same object as rootView, so the root can be reached as a field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ItemUserRoleBinding(@NonNull ConstraintLayout rootView, @NonNull View itemSeperator,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvUserRole,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.itemSeperator = itemSeperator;
    this.ivSelected = ivSelected;
    this.tvUserRole = tvUserRole;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so bind gets the inflated
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_user_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRoleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.itemSeperator;
      View itemSeperator = rootView.findViewById(id);
      if (itemSeperator == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvUserRole;
      AppCompatTextView tvUserRole = rootView.findViewById(id);
      if (tvUserRole == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it adds no failure case to the
      // labelled block; only the three IDs above can trigger the exception.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ItemUserRoleBinding((ConstraintLayout) rootView, itemSeperator, ivSelected,
          tvUserRole, viewRoot);
    }
    // If ivSelected is absent, itemSeperator was found and id equals R.id.ivSelected when the
    // block breaks, so the message names that resource and tvUserRole is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
