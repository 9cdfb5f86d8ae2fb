/*
 * Binds the activity_leader_board layout to typed fields: the ConstraintLayout root, a nested
 * binding for the included bottom navigation, and one fragment container. Both inflate methods end
 * in bind. bind finds each view by ID and throws NullPointerException naming the first one that is
 * missing.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the raw view. bind wraps the found view with
   * LayoutBottomNavBinding.bind.
   */
  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityLeaderBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomNavBinding bottomNavigationView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own ConstraintLayout. parent only supplies
    // layout params here and is attached afterwards if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottomNavigationView is checked first, so if both views are absent the error names
      // R.id.bottomNavigationView.
      id = R.id.bottomNavigationView;
      View bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      LayoutBottomNavBinding bindingBottomNavigationView =
          LayoutBottomNavBinding.bind(bottomNavigationView);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityLeaderBoardBinding((ConstraintLayout) rootView,
          bindingBottomNavigationView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
