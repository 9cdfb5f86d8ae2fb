/*
 * Binds the fragment_segment_actions_to_perform layout: a CoordinatorLayout root, a
 * ConstraintLayout, a ViewPager2, and an app bar held as its own nested binding. bind looks up
 * each id in turn and wraps the app bar view with AppBarLayoutWithWhiteBackButtonBinding.bind. It
 * builds this binding only after every lookup succeeds, and inflate just creates the tree and
 * calls bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.garvovia.android.R;

public final class FragmentSegmentActionsToPerformBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the nested binding returned by AppBarLayoutWithWhiteBackButtonBinding.bind, not as
   * the app bar view itself.
   */
  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSegmentActionsToPerformBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayoutParent = constraintLayoutParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentActionsToPerformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentActionsToPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_segment_actions_to_perform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentActionsToPerformBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Found as a plain View because only its binding, not the view, is stored.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is applied even if a later view
      // turns out to be missing and this method then throws.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = rootView.findViewById(id);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout requires the root passed to bind to be of that type,
      // otherwise ClassCastException is thrown.
      return new FragmentSegmentActionsToPerformBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, constraintLayoutParent, viewPager);
    }
    // An exception thrown by the nested bind call propagates directly and skips this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
