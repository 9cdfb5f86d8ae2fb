/*
 * Binds the sub-land-use selection layout's views to typed final fields, with the included app bar
 * held as a nested binding. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required id in a fixed order and constructs the object only after every
 * lookup returns a view. The first missing id makes bind throw a NullPointerException naming it,
 * so no binding with a null field is ever returned.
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

public final class ActivitySegmentSubLandUseSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view, so the layout's root must be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  /**
   * A TextView rather than a MaterialButton, so the view with this id only needs to be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnCityTown;

  @NonNull
  public final MaterialButton btnIndustrial;

  @NonNull
  public final MaterialButton btnOther;

  @NonNull
  public final MaterialButton btnParkAgricultural;

  @NonNull
  public final MaterialButton btnParkUrban;

  @NonNull
  public final MaterialButton btnRoadRural;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final TextView txtHeading;

  /**
   * Private so bind, which has null-checked every argument, is the only way to obtain an instance.
   */
  private ActivitySegmentSubLandUseSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout, @NonNull TextView btnCancel,
      @NonNull MaterialButton btnCityTown, @NonNull MaterialButton btnIndustrial,
      @NonNull MaterialButton btnOther, @NonNull MaterialButton btnParkAgricultural,
      @NonNull MaterialButton btnParkUrban, @NonNull MaterialButton btnRoadRural,
      @NonNull ImageView imgLocation, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnCityTown = btnCityTown;
    this.btnIndustrial = btnIndustrial;
    this.btnOther = btnOther;
    this.btnParkAgricultural = btnParkAgricultural;
    this.btnParkUrban = btnParkUrban;
    this.btnRoadRural = btnRoadRural;
    this.imgLocation = imgLocation;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentSubLandUseSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentSubLandUseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout's root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_segment_sub_land_use_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentSubLandUseSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the view that
    // was not found; lookups run in order, so if both btnOther and btnRoadRural were missing only
    // btnOther would be reported.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is bound as soon as its view is found; nothing here catches what that call
      // throws.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCityTown;
      MaterialButton btnCityTown = rootView.findViewById(id);
      if (btnCityTown == null) {
        break missingId;
      }

      id = R.id.btnIndustrial;
      MaterialButton btnIndustrial = rootView.findViewById(id);
      if (btnIndustrial == null) {
        break missingId;
      }

      id = R.id.btnOther;
      MaterialButton btnOther = rootView.findViewById(id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btnParkAgricultural;
      MaterialButton btnParkAgricultural = rootView.findViewById(id);
      if (btnParkAgricultural == null) {
        break missingId;
      }

      id = R.id.btnParkUrban;
      MaterialButton btnParkUrban = rootView.findViewById(id);
      if (btnParkUrban == null) {
        break missingId;
      }

      id = R.id.btnRoadRural;
      MaterialButton btnRoadRural = rootView.findViewById(id);
      if (btnRoadRural == null) {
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

      // Reached only after all ten lookups found a view, so every argument is non-null; the cast
      // requires the root itself to be a CoordinatorLayout.
      return new ActivitySegmentSubLandUseSelectionBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnCancel, btnCityTown, btnIndustrial, btnOther,
          btnParkAgricultural, btnParkUrban, btnRoadRural, imgLocation, txtHeading);
    }
    // With btnParkUrban absent, for example, id is left at R.id.btnParkUrban, and the message ends
    // in id/btnParkUrban.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
