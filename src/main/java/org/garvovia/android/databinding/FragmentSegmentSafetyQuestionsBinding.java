/*
 * Inflates R.layout.fragment_segment_safety_questions and exposes its root CoordinatorLayout and
 * ten views through public final fields, among them a NestedScrollView, a RecyclerView and a
 * nested AppBarLayoutWithWhiteBackButtonBinding. Both inflate methods route through bind, and only
 * bind calls the private constructor, so no instance exists with a null field. Lookups run in a
 * fixed order, and the first ID that finds nothing ends the method with a NullPointerException
 * naming that ID; the IDs after it are not examined.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentSegmentSafetyQuestionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final MaterialButton btnBegin;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView lblNo;

  @NonNull
  public final TextView lblYes;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Looked up by R.id.recycler_view_safety_questions, whose snake-case spelling differs from this
   * field's name, so renaming one does not rename the other.
   */
  @NonNull
  public final RecyclerView recyclerViewSafetyQuestions;

  @NonNull
  public final TextView txtDesc;

  /**
   * Arguments are stored in the order bind passes them; lblNo and lblYes share a type, so swapping
   * them would compile yet bind each label to the other's view.
   */
  private FragmentSegmentSafetyQuestionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull MaterialButton btnBegin, @NonNull TextView btnCancel,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull ImageView img,
      @NonNull TextView lblNo, @NonNull TextView lblYes, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewSafetyQuestions, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBegin = btnBegin;
    this.btnCancel = btnCancel;
    this.constraintLayoutParent = constraintLayoutParent;
    this.img = img;
    this.lblNo = lblNo;
    this.lblYes = lblYes;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewSafetyQuestions = recyclerViewSafetyQuestions;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentSafetyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params from the
    // layout file are not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentSafetyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root that bind expects,
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_segment_safety_questions, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentSafetyQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar view is wrapped in its own binding as soon as it is found, before btnBegin and
      // the rest are looked up.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnBegin;
      MaterialButton btnBegin = (MaterialButton) rootView.findViewById(id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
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

      id = R.id.lblNo;
      // lblNo and lblYes are both TextViews, so only their IDs tell them apart.
      TextView lblNo = (TextView) rootView.findViewById(id);
      if (lblNo == null) {
        break missingId;
      }

      id = R.id.lblYes;
      TextView lblYes = (TextView) rootView.findViewById(id);
      if (lblYes == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // A view with this ID of another type fails at this cast with ClassCastException before the
      // null check is reached.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_safety_questions;
      RecyclerView recyclerViewSafetyQuestions = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewSafetyQuestions == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Every one of the ten lookups succeeded; rootView itself must be a CoordinatorLayout for
      // this cast to pass.
      return new FragmentSegmentSafetyQuestionsBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnBegin, btnCancel, constraintLayoutParent, img, lblNo, lblYes,
          nestedScrollView, recyclerViewSafetyQuestions, txtDesc);
    }
    // Reached only through a break, when id holds the ID of the missing view, e.g.
    // "org.garvovia.android:id/lblYes".
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the first in lookup order is named; with that one
    // present, the next call would name the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
