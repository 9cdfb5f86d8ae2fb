/*
 * Wraps an inflated fragment_garvovia_impact layout so callers reach its views through typed
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * new root to bind. bind finds every child by id in a fixed order and passes them to the private
 * constructor, which only stores them. A binding never changes once built, and getRoot returns the
 * CoordinatorLayout that bind was given.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.FlingControlledRecyclerView;

/**
 * Holds the views of fragment_garvovia_impact, looked up once in bind. Every public field is
 * non-null because bind throws rather than build an instance with a view missing, so callers need
 * no null checks.
 */
public final class FragmentGarvoviaImpactBinding implements ViewBinding {
  /**
   * The view given to bind, stored after the cast to CoordinatorLayout; getRoot hands it back.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutSuccessStories;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final FlingControlledRecyclerView recyclerViewStories;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final TextView txtOverallPickup;

  @NonNull
  public final TextView txtOverallPickupValue;

  @NonNull
  public final TextView txtPriorityQuestion;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final View viewParentClickable;

  /**
   * Private so that instances only come from bind, which has already checked every argument
   * against null.
   */
  private FragmentGarvoviaImpactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull ConstraintLayout constraintLayoutSuccessStories, @NonNull ImageView imgMap,
      @NonNull LinearLayout linearNoData, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull FlingControlledRecyclerView recyclerViewStories, @NonNull TextView textView2,
      @NonNull AppCompatTextView tvEmpty, @NonNull TextView txtOverallPickup,
      @NonNull TextView txtOverallPickupValue, @NonNull TextView txtPriorityQuestion,
      @NonNull TextView viewAll, @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.constraintLayoutSuccessStories = constraintLayoutSuccessStories;
    this.imgMap = imgMap;
    this.linearNoData = linearNoData;
    this.pullToRefresh = pullToRefresh;
    this.recyclerViewStories = recyclerViewStories;
    this.textView2 = textView2;
    this.tvEmpty = tvEmpty;
    this.txtOverallPickup = txtOverallPickup;
    this.txtOverallPickupValue = txtOverallPickupValue;
    this.txtPriorityQuestion = txtPriorityQuestion;
    this.viewAll = viewAll;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarvoviaImpactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarvoviaImpactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root. With true, LayoutInflater
    // would return parent instead, and bind would search and cast the wrong view. Passing parent
    // still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_garvovia_impact, parent, false);
    // Attaching is done here by hand after inflation, so the value handed to bind is still the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id. findViewById also matches rootView itself, so
   * an id on the root counts. rootView must be a CoordinatorLayout, but that cast happens only
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentGarvoviaImpactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with a single
    // break, skipping the constructor call. Lookups run in field order, so when several views are
    // missing, only the first one, counting from constraintLayoutCamera, is reported.
    missingId: {
      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSuccessStories;
      ConstraintLayout constraintLayoutSuccessStories = rootView.findViewById(id);
      if (constraintLayoutSuccessStories == null) {
        break missingId;
      }

      id = R.id.imgMap;
      ImageView imgMap = rootView.findViewById(id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      LinearLayout linearNoData = rootView.findViewById(id);
      if (linearNoData == null) {
        break missingId;
      }

      // The layout id uses an underscore while the field is camel-cased, so search for
      // pull_to_refresh when tracing it in the layout.
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerViewStories;
      FlingControlledRecyclerView recyclerViewStories = rootView.findViewById(id);
      if (recyclerViewStories == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.txtOverallPickup;
      TextView txtOverallPickup = rootView.findViewById(id);
      if (txtOverallPickup == null) {
        break missingId;
      }

      id = R.id.txtOverallPickupValue;
      TextView txtOverallPickupValue = rootView.findViewById(id);
      if (txtOverallPickupValue == null) {
        break missingId;
      }

      id = R.id.txtPriorityQuestion;
      TextView txtPriorityQuestion = rootView.findViewById(id);
      if (txtPriorityQuestion == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new FragmentGarvoviaImpactBinding((CoordinatorLayout) rootView,
          constraintLayoutCamera, constraintLayoutSuccessStories, imgMap, linearNoData,
          pullToRefresh, recyclerViewStories, textView2, tvEmpty, txtOverallPickup,
          txtOverallPickupValue, txtPriorityQuestion, viewAll, viewParentClickable);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into a name of the form package:id/entry, for example one ending in id/imgMap when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing id in its message instead of letting a null field surface
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
