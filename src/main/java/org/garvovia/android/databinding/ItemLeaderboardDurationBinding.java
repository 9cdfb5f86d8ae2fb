/*
 * Binds the item_leaderboard_duration layout, a ConstraintLayout with a checkbox, a separator view
 * and a text view. inflate builds the tree and passes its root to bind, which finds the three
 * children by ID in that order and returns an instance holding them, or throws a
 * NullPointerException naming the first one missing.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ItemLeaderboardDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelected;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this
   * element.
   */
  @NonNull
  public final View itemSeperator;

  @NonNull
  public final AppCompatTextView txtDuration;

  private ItemLeaderboardDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelected, @NonNull View itemSeperator,
      @NonNull AppCompatTextView txtDuration) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.itemSeperator = itemSeperator;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and its XML layout attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leaderboard_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardDurationBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still set; e.g. a layout lacking only txtDuration reaches the
    // throw with id equal to R.id.txtDuration.
    missingId: {
      id = R.id.cbSelected;
      AppCompatCheckBox cbSelected = rootView.findViewById(id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.itemSeperator;
      View itemSeperator = rootView.findViewById(id);
      if (itemSeperator == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      return new ItemLeaderboardDurationBinding((ConstraintLayout) rootView, cbSelected,
          itemSeperator, txtDuration);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
