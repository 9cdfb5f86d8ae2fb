/*
 * Inflates R.layout.fragment_segment_distance_travel and binds its root CoordinatorLayout plus six
 * views, including a nested AppBarLayoutWithWhiteBackButtonBinding, to public final fields. Each
 * inflate overload hands the inflated root to bind, the sole path to the private constructor, so a
 * returned object has every field filled. bind checks the IDs one at a time and stops at the first
 * missing one with a NullPointerException naming it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentSegmentDistanceTravelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  /**
   * Typed as TextView, not a button class; bind casts to TextView, so any TextView subclass with
   * this ID is accepted.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtDesc;

  private FragmentSegmentDistanceTravelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnNext,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull ImageView img,
      @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.constraintLayoutParent = constraintLayoutParent;
    this.img = img;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentDistanceTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentDistanceTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here, so the inflater returns the layout root itself;
    // passing true would make it return parent instead.
    View root = inflater.inflate(R.layout.fragment_segment_distance_travel, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentDistanceTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // After any break below, id is left holding the ID of the failed lookup, which the code
      // after the block turns into the message.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Built only once the app bar view is known to exist, before any of the later lookups run.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnCancel;
      // A view with this ID that is not a TextView fails here with ClassCastException rather than
      // reaching the null check.
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the top-level view must be a
      // CoordinatorLayout or this cast fails.
      return new FragmentSegmentDistanceTravelBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnCancel, btnNext, constraintLayoutParent, img, txtDesc);
    }
    // Turns the failing integer ID into its resource name, for example
    // "org.garvovia.android:id/txtDesc", so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
