/*
 * Binds the community layout to typed fields: a ConstraintLayout root with a fragment container
 * and an included bottom navigation layout. The included layout is not kept as a plain view. bind
 * wraps it in a LayoutBottomNavBinding, and callers reach its children through that nested object.
 * inflate always inflates detached and then goes through bind, which throws on the first required
 * view it cannot find.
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

public final class ActivityCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityCommunityBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if non-null, only supplies layout params; attaching is a separate addView that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View bottomNavigationView = rootView.findViewById(R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        id = R.id.bottomNavigationView;
        break missingId;
      }
      // The nested binding is built before fragmentContainer is looked up. The field stores this
      // wrapper, not the raw View found under R.id.bottomNavigationView.
      LayoutBottomNavBinding _bottomNavigationView = LayoutBottomNavBinding.bind(bottomNavigationView);

      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityCommunityBinding((ConstraintLayout) rootView, _bottomNavigationView,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
