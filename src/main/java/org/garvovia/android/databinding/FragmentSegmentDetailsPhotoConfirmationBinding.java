/*
 * Inflates R.layout.fragment_segment_details_photo_confirmation and gives callers typed, final
 * references to its root CoordinatorLayout and seven views, one of them wrapped in a nested
 * AppBarLayoutWithWhiteBackButtonBinding. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance has all fields set. bind looks up each view
 * by ID in a fixed order and throws on the first one that is absent, so a caller gets either a
 * complete binding or an exception.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentSegmentDetailsPhotoConfirmationBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to CoordinatorLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding object built from the view with ID appBarLayout rather than the raw view, so
   * that view's children are reached through it.
   */
  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnRetake;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ImageView imgPhotoConfirmation;

  @NonNull
  public final LinearLayout linearConfirmation;

  @NonNull
  public final View viewParentClickable;

  private FragmentSegmentDetailsPhotoConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnRetake,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull ImageView imgPhotoConfirmation,
      @NonNull LinearLayout linearConfirmation, @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConfirm = btnConfirm;
    this.btnRetake = btnRetake;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.imgPhotoConfirmation = imgPhotoConfirmation;
    this.linearConfirmation = linearConfirmation;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view given to bind, which after inflate is the layout's own top-level view, not
    // any parent.
    return rootView;
  }

  @NonNull
  public static FragmentSegmentDetailsPhotoConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentDetailsPhotoConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // return value the layout root rather than parent, which bind needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_segment_details_photo_confirmation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentDetailsPhotoConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that after any break it still holds the ID that found
      // nothing.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything it throws comes
      // ahead of the checks for btnConfirm and later IDs.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnConfirm;
      // If a view with this ID exists but is not a MaterialButton, the cast throws
      // ClassCastException instead of the NullPointerException below.
      MaterialButton btnConfirm = (MaterialButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      MaterialButton btnRetake = (MaterialButton) rootView.findViewById(id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.imgPhotoConfirmation;
      ImageView imgPhotoConfirmation = (ImageView) rootView.findViewById(id);
      if (imgPhotoConfirmation == null) {
        break missingId;
      }

      id = R.id.linearConfirmation;
      LinearLayout linearConfirmation = (LinearLayout) rootView.findViewById(id);
      if (linearConfirmation == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      // All seven lookups found a view; the cast of rootView requires the layout's top-level view
      // to be a CoordinatorLayout.
      return new FragmentSegmentDetailsPhotoConfirmationBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnConfirm, btnRetake, constraintLayoutCamera, imgPhotoConfirmation,
          linearConfirmation, viewParentClickable);
    }
    // Turns the integer ID into its name, for example "org.garvovia.android:id/btnConfirm", so
    // the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported; views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
