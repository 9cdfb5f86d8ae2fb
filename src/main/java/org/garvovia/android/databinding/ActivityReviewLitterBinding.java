/*
 * Holds typed references to the views of the activity_review_litter layout, so calling code
 * reaches each widget as a field instead of searching by id. Either inflate overload builds the
 * view tree from that layout and passes it to bind. bind resolves each view id under the root,
 * stops at the first id it cannot find and throws with that id's resource name; otherwise it hands
 * every view to the private constructor. The fields are final and set once, so a binding stays
 * tied to the tree it was bound to. The root is exposed through getRoot and is also stored as
 * constraintLayoutParent.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.LockableNestedScrollView;
import org.garvovia.android.utils.ui.discretescrollview.DiscreteScrollView;

public final class ActivityReviewLitterBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind casts the view it is given to ConstraintLayout, so this is the
   * same object as constraintLayoutParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddReview;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CardView cardViewSuggestedTags;

  @NonNull
  public final ConstraintLayout constraintLayoutBottom;

  @NonNull
  public final ConstraintLayout constraintLayoutNestedScrollView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ConstraintLayout constraintLayoutSuggestedTags;

  @NonNull
  public final DiscreteScrollView discreteScrollViewReviewLitter;

  @NonNull
  public final TextInputEditText edtAddTag;

  @NonNull
  public final TextInputLayout edtAddTagLayout;

  @NonNull
  public final FrameLayout frameLayoutReviewLitter;

  @NonNull
  public final AppCompatImageView imgAddLitter;

  @NonNull
  public final AppCompatImageView imgAddLitterEmptyState;

  @NonNull
  public final AppCompatTextView lblReviewLitterSelectedType;

  @NonNull
  public final LinearLayout linearEmptyState;

  @NonNull
  public final LinearLayout linearTouchToHide;

  /**
   * Typed as the app's LockableNestedScrollView, so the layout must declare that class at
   * R.id.nestedScrollView; if it declares another, bind throws ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final LockableNestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewMultiLitterSuggestedTags;

  @NonNull
  public final RecyclerView recyclerViewReviewLitterProperty;

  @NonNull
  public final AppCompatTextView txtAddTag;

  @NonNull
  public final AppCompatTextView txtCurrentSelectedLitterCount;

  @NonNull
  public final TextView txtSuggestedTags;

  /**
   * Held as a plain View, so callers get no widget-specific methods through it; bind still
   * requires it to exist.
   */
  @NonNull
  public final View viewForTooltip;

  /**
   * Private, so instances come from bind alone. It stores the references without checking any of
   * them, which is why bind must resolve every view before calling it.
   */
  private ActivityReviewLitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddReview, @NonNull TextView btnCancel,
      @NonNull CardView cardViewSuggestedTags, @NonNull ConstraintLayout constraintLayoutBottom,
      @NonNull ConstraintLayout constraintLayoutNestedScrollView,
      @NonNull ConstraintLayout constraintLayoutParent,
      @NonNull ConstraintLayout constraintLayoutSuggestedTags,
      @NonNull DiscreteScrollView discreteScrollViewReviewLitter,
      @NonNull TextInputEditText edtAddTag, @NonNull TextInputLayout edtAddTagLayout,
      @NonNull FrameLayout frameLayoutReviewLitter, @NonNull AppCompatImageView imgAddLitter,
      @NonNull AppCompatImageView imgAddLitterEmptyState,
      @NonNull AppCompatTextView lblReviewLitterSelectedType,
      @NonNull LinearLayout linearEmptyState, @NonNull LinearLayout linearTouchToHide,
      @NonNull LockableNestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewMultiLitterSuggestedTags,
      @NonNull RecyclerView recyclerViewReviewLitterProperty, @NonNull AppCompatTextView txtAddTag,
      @NonNull AppCompatTextView txtCurrentSelectedLitterCount,
      @NonNull TextView txtSuggestedTags, @NonNull View viewForTooltip) {
    this.rootView = rootView;
    this.btnAddReview = btnAddReview;
    this.btnCancel = btnCancel;
    this.cardViewSuggestedTags = cardViewSuggestedTags;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.constraintLayoutNestedScrollView = constraintLayoutNestedScrollView;
    this.constraintLayoutParent = constraintLayoutParent;
    this.constraintLayoutSuggestedTags = constraintLayoutSuggestedTags;
    this.discreteScrollViewReviewLitter = discreteScrollViewReviewLitter;
    this.edtAddTag = edtAddTag;
    this.edtAddTagLayout = edtAddTagLayout;
    this.frameLayoutReviewLitter = frameLayoutReviewLitter;
    this.imgAddLitter = imgAddLitter;
    this.imgAddLitterEmptyState = imgAddLitterEmptyState;
    this.lblReviewLitterSelectedType = lblReviewLitterSelectedType;
    this.linearEmptyState = linearEmptyState;
    this.linearTouchToHide = linearTouchToHide;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewMultiLitterSuggestedTags = recyclerViewMultiLitterSuggestedTags;
    this.recyclerViewReviewLitterProperty = recyclerViewReviewLitterProperty;
    this.txtAddTag = txtAddTag;
    this.txtCurrentSelectedLitterCount = txtCurrentSelectedLitterCount;
    this.txtSuggestedTags = txtSuggestedTags;
    this.viewForTooltip = viewForTooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores layout params declared on the XML root; this
   * suits a view that becomes an activity's whole content.
   */
  @NonNull
  public static ActivityReviewLitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewLitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from its XML attributes. Attaching is done in the next step so that the returned view
    // is the layout root, not the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_review_litter, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, whether freshly inflated or already on screen. The root must be a
   * ConstraintLayout, or the casts to that type throw ClassCastException.
   */
  @NonNull
  public static ActivityReviewLitterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // id is assigned before each lookup, so it always holds the last id tried. A break skips the
    // rest of the block and lands at the resource-name lookup below, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.btnAddReview;
      // findViewById searches rootView and its descendants. If a view exists at this id but has a
      // different class, the typed assignment throws ClassCastException here and never reaches the
      // missing-id error.
      MaterialButton btnAddReview = rootView.findViewById(id);
      if (btnAddReview == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cardViewSuggestedTags;
      CardView cardViewSuggestedTags = rootView.findViewById(id);
      if (cardViewSuggestedTags == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottom;
      ConstraintLayout constraintLayoutBottom = rootView.findViewById(id);
      if (constraintLayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintLayoutNestedScrollView;
      ConstraintLayout constraintLayoutNestedScrollView = rootView.findViewById(id);
      if (constraintLayoutNestedScrollView == null) {
        break missingId;
      }

      // The root itself fills this field without a lookup, so this field can never be reported as
      // missing.
      ConstraintLayout constraintLayoutParent = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutSuggestedTags;
      ConstraintLayout constraintLayoutSuggestedTags = rootView.findViewById(id);
      if (constraintLayoutSuggestedTags == null) {
        break missingId;
      }

      id = R.id.discreteScrollViewReviewLitter;
      DiscreteScrollView discreteScrollViewReviewLitter = rootView.findViewById(id);
      if (discreteScrollViewReviewLitter == null) {
        break missingId;
      }

      id = R.id.edtAddTag;
      TextInputEditText edtAddTag = rootView.findViewById(id);
      if (edtAddTag == null) {
        break missingId;
      }

      id = R.id.edtAddTagLayout;
      TextInputLayout edtAddTagLayout = rootView.findViewById(id);
      if (edtAddTagLayout == null) {
        break missingId;
      }

      id = R.id.frameLayoutReviewLitter;
      FrameLayout frameLayoutReviewLitter = rootView.findViewById(id);
      if (frameLayoutReviewLitter == null) {
        break missingId;
      }

      id = R.id.imgAddLitter;
      AppCompatImageView imgAddLitter = rootView.findViewById(id);
      if (imgAddLitter == null) {
        break missingId;
      }

      id = R.id.imgAddLitterEmptyState;
      AppCompatImageView imgAddLitterEmptyState = rootView.findViewById(id);
      if (imgAddLitterEmptyState == null) {
        break missingId;
      }

      id = R.id.lblReviewLitterSelectedType;
      AppCompatTextView lblReviewLitterSelectedType = rootView.findViewById(id);
      if (lblReviewLitterSelectedType == null) {
        break missingId;
      }

      id = R.id.linearEmptyState;
      LinearLayout linearEmptyState = rootView.findViewById(id);
      if (linearEmptyState == null) {
        break missingId;
      }

      id = R.id.linearTouchToHide;
      LinearLayout linearTouchToHide = rootView.findViewById(id);
      if (linearTouchToHide == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      LockableNestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMultiLitterSuggestedTags;
      RecyclerView recyclerViewMultiLitterSuggestedTags = rootView.findViewById(id);
      if (recyclerViewMultiLitterSuggestedTags == null) {
        break missingId;
      }

      id = R.id.recyclerViewReviewLitterProperty;
      RecyclerView recyclerViewReviewLitterProperty = rootView.findViewById(id);
      if (recyclerViewReviewLitterProperty == null) {
        break missingId;
      }

      id = R.id.txtAddTag;
      AppCompatTextView txtAddTag = rootView.findViewById(id);
      if (txtAddTag == null) {
        break missingId;
      }

      id = R.id.txtCurrentSelectedLitterCount;
      AppCompatTextView txtCurrentSelectedLitterCount = rootView.findViewById(id);
      if (txtCurrentSelectedLitterCount == null) {
        break missingId;
      }

      id = R.id.txtSuggestedTags;
      TextView txtSuggestedTags = rootView.findViewById(id);
      if (txtSuggestedTags == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return below means every required view was found.
      // Checks stop at the first gap, so if txtAddTag and viewForTooltip were both absent, the
      // error would name only txtAddTag.
      id = R.id.viewForTooltip;
      View viewForTooltip = rootView.findViewById(id);
      if (viewForTooltip == null) {
        break missingId;
      }

      // The cast repeats the one used for constraintLayoutParent, so both arguments are the same
      // object. Arguments must follow the constructor's parameter order exactly: several share a
      // type, such as the four ConstraintLayouts and the two RecyclerViews, so a swap would still
      // compile.
      return new ActivityReviewLitterBinding((ConstraintLayout) rootView, btnAddReview, btnCancel,
          cardViewSuggestedTags, constraintLayoutBottom, constraintLayoutNestedScrollView,
          constraintLayoutParent, constraintLayoutSuggestedTags, discreteScrollViewReviewLitter,
          edtAddTag, edtAddTagLayout, frameLayoutReviewLitter, imgAddLitter, imgAddLitterEmptyState,
          lblReviewLitterSelectedType, linearEmptyState, linearTouchToHide, nestedScrollView,
          recyclerViewMultiLitterSuggestedTags, recyclerViewReviewLitterProperty, txtAddTag,
          txtCurrentSelectedLitterCount, txtSuggestedTags, viewForTooltip);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message identifies the view; if the btnCancel lookup failed, the message ends
    // in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
