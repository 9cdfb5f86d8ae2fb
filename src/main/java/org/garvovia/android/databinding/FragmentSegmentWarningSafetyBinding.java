/*
 * Inflates R.layout.fragment_segment_warning_safety and binds its root CoordinatorLayout and seven
 * views, one of them a nested AppBarLayoutWithWhiteBackButtonBinding, to public final fields. Both
 * inflate overloads delegate to bind, the only caller of the private constructor, so every field
 * of a returned object is non-null. bind resolves the IDs one by one in a fixed order and throws
 * on the first that finds no view, so a caller never sees a partly filled binding.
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

public final class FragmentSegmentWarningSafetyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ImageView img;

  /**
   * txtDesc1 and txtDesc2 are both TextViews, so only their IDs keep them apart; swapping the IDs
   * in bind would still compile.
   */
  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc2;

  /**
   * Parameters are assigned in the order bind passes them; the two TextView descriptions must stay
   * in the same position in both places.
   */
  private FragmentSegmentWarningSafetyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnNext,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull ImageView img,
      @NonNull TextView txtDesc1, @NonNull TextView txtDesc2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.constraintLayoutParent = constraintLayoutParent;
    this.img = img;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentWarningSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentWarningSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root, which bind needs;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_segment_warning_safety, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentWarningSafetyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the ID being looked up, so a break leaves it holding the missing view's ID.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Wraps the app bar view in its own binding before any later lookup runs.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      // A view with this ID of another type fails here with ClassCastException, not with the
      // NullPointerException below.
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

      id = R.id.txtDesc1;
      TextView txtDesc1 = (TextView) rootView.findViewById(id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = R.id.txtDesc2;
      TextView txtDesc2 = (TextView) rootView.findViewById(id);
      if (txtDesc2 == null) {
        break missingId;
      }

      // All seven lookups succeeded; the layout's top-level view must be a CoordinatorLayout for
      // this cast to pass.
      return new FragmentSegmentWarningSafetyBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnCancel, btnNext, constraintLayoutParent, img, txtDesc1,
          txtDesc2);
    }
    // Gives the message a readable name such as "org.garvovia.android:id/txtDesc2" instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
