/*
 * Binds the onboarding layout: a CoordinatorLayout root that contains an app bar, exposed as its
 * own nested binding, and a FragmentContainerView. inflate builds the tree and calls bind, which
 * finds both children by ID and throws with the resource name of the first one it does not find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding built from the appBarLayout view rather than the view itself; views inside
   * the app bar are reached through this object.
   */
  @NonNull
  public final AppBarLayoutWithBlackBackButtonBinding appBarLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithBlackBackButtonBinding appBarLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it afterwards,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Found as a plain View because it is only handed on to the nested binding's bind, which
      // takes a View.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method here, before fragmentContainer
      // is searched, and the error path below is not reached.
      AppBarLayoutWithBlackBackButtonBinding binding_appBarLayout = AppBarLayoutWithBlackBackButtonBinding.bind(appBarLayout);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root passed to bind must itself be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityOnboardingBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
