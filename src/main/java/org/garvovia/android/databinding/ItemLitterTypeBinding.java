/*
 * Binds the item_litter_type layout, a ConstraintLayout with one text view. inflate builds the
 * tree and passes its root to bind, which finds txtLitterType by ID and returns an instance
 * holding it with the root, or throws a NullPointerException naming that ID when it is absent.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ItemLitterTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtLitterType;

  private ItemLitterTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtLitterType) {
    this.rootView = rootView;
    this.txtLitterType = txtLitterType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLitterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLitterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated ConstraintLayout itself because attachToRoot is false; it is added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_litter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLitterTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtLitterType;
      TextView txtLitterType = rootView.findViewById(id);
      if (txtLitterType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemLitterTypeBinding((ConstraintLayout) rootView, txtLitterType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
