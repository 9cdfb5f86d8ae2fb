/*
 * Binds the revamped challenge list layout to two non-null fields: the included bottom navigation,
 * held as its own binding, and a fragment container. Both inflate methods end in bind. bind throws
 * an exception naming the first of the two ids it cannot find.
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

public final class ActivityMyChallengeListRevampBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Private so instances are only created once bind has located both views.
   */
  private ActivityMyChallengeListRevampBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityMyChallengeListRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyChallengeListRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_my_challenge_list_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyChallengeListRevampBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return, with id left at the id that
    // failed.
    missingId: {
      View bottomNavigationView = rootView.findViewById(id = R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }
      // The nested binding is kept in the field instead of the included root view.
      LayoutBottomNavBinding binding_bottomNavigationView = LayoutBottomNavBinding.bind(bottomNavigationView);

      FragmentContainerView fragmentContainer = rootView.findViewById(id = R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The view given to bind must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMyChallengeListRevampBinding((ConstraintLayout) rootView,
          binding_bottomNavigationView, fragmentContainer);
    }
    // A layout without the bottom navigation fails on the first lookup, so id is
    // R.id.bottomNavigationView and the message ends in package:id/bottomNavigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
