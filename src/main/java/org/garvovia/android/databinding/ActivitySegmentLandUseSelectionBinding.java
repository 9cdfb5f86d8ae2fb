/*
 * Binds the land-use selection layout's views to typed final fields, with the included app bar
 * held as a nested binding. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required id in a fixed order and builds the object only when all are present.
 * The first missing id stops bind with a NullPointerException naming it, so callers get either a
 * fully populated binding or none.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivitySegmentLandUseSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it received, so the layout's root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  /**
   * Typed as TextView rather than MaterialButton, so the view with this id only has to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnCoastal;

  @NonNull
  public final MaterialButton btnInLand;

  @NonNull
  public final MaterialButton btnRiver;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final TextView txtHeading;

  private ActivitySegmentLandUseSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout, @NonNull TextView btnCancel,
      @NonNull MaterialButton btnCoastal, @NonNull MaterialButton btnInLand,
      @NonNull MaterialButton btnRiver, @NonNull ImageView imgLocation,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnCoastal = btnCoastal;
    this.btnInLand = btnInLand;
    this.btnRiver = btnRiver;
    this.imgLocation = imgLocation;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentLandUseSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent-derived layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentLandUseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent is handled below and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_segment_land_use_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentLandUseSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is assigned
    // before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested binding is made from the app bar view as soon as that view is found; nothing in
      // this method catches what that call throws.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCoastal;
      MaterialButton btnCoastal = rootView.findViewById(id);
      if (btnCoastal == null) {
        break missingId;
      }

      id = R.id.btnInLand;
      MaterialButton btnInLand = rootView.findViewById(id);
      if (btnInLand == null) {
        break missingId;
      }

      id = R.id.btnRiver;
      MaterialButton btnRiver = rootView.findViewById(id);
      if (btnRiver == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every field is non-null.
      return new ActivitySegmentLandUseSelectionBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnCancel, btnCoastal, btnInLand, btnRiver, imgLocation,
          txtHeading);
    }
    // With btnRiver absent, for example, the coastal and inland lookups pass, id is left at
    // R.id.btnRiver, and the message ends in id/btnRiver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
