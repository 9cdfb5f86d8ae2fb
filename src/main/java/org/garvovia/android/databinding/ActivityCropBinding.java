/*
 * Binds the crop layout to public final fields: a CoordinatorLayout root with an app bar, a
 * toolbar, a crop list, a fragment frame, a floating button and a save button. inflate produces
 * the activity_crop view tree and hands its root to bind. bind resolves the six child views in
 * declaration order. It either builds the binding or throws for the first ID it cannot find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.garvovia.android.R;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fabCrop;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final RecyclerView rvCropList;

  @NonNull
  public final MaterialButton saveChanges;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCropBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton fabCrop,
      @NonNull FrameLayout fragContainer, @NonNull RecyclerView rvCropList,
      @NonNull MaterialButton saveChanges, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fabCrop = fabCrop;
    this.fragContainer = fragContainer;
    this.rvCropList = rvCropList;
    this.saveChanges = saveChanges;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attachment, if asked for, is a
    // separate addView call that needs the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its ID and leaves the block, skipping the remaining lookups and the
    // constructor. E.g. a layout lacking rvCropList reports R.id.rvCropList even if saveChanges is
    // also absent.
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      // The field name differs from the ID: fabCrop is looked up as R.id.fab_crop.
      FloatingActionButton fabCrop = rootView.findViewById(R.id.fab_crop);
      if (fabCrop == null) {
        id = R.id.fab_crop;
        break missingId;
      }

      FrameLayout fragContainer = rootView.findViewById(R.id.fragContainer);
      if (fragContainer == null) {
        id = R.id.fragContainer;
        break missingId;
      }

      RecyclerView rvCropList = rootView.findViewById(R.id.rvCropList);
      if (rvCropList == null) {
        id = R.id.rvCropList;
        break missingId;
      }

      MaterialButton saveChanges = rootView.findViewById(R.id.saveChanges);
      if (saveChanges == null) {
        id = R.id.saveChanges;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // Casting to CoordinatorLayout means bind accepts only a root of that type; any other view
      // type passed in throws ClassCastException.
      return new ActivityCropBinding((CoordinatorLayout) rootView, appBarLayout, fabCrop,
          fragContainer, rvCropList, saveChanges, toolbar);
    }
    // The ID is turned into its resource name so the exception message says which layout ID was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
