/*
 * Binds the activity_litter_gallery_revamp layout, which has only a bottom navigation include and
 * one fragment container under a ConstraintLayout root. inflate builds the view tree and passes
 * its root to bind. bind checks both IDs in order, wraps the navigation include in
 * LayoutBottomNavBinding, and either returns the instance or throws naming the first absent ID.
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

public final class ActivityLitterGalleryRevampBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private ActivityLitterGalleryRevampBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLitterGalleryRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLitterGalleryRevampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root. If attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_litter_gallery_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLitterGalleryRevampBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress. A break leaves it on the missing view, either
    // bottomNavigationView or fragmentContainer, for the message built after the block.
    missingId: {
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

      return new ActivityLitterGalleryRevampBinding((ConstraintLayout) rootView,
          bindingBottomNavigationView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
