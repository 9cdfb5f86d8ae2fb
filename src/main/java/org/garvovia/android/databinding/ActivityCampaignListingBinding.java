/*
 * Binds the activity_campaign_listing layout, a CoordinatorLayout root with an included app bar
 * and a FragmentContainerView. The app bar include is found as a plain View and handed to
 * AppBarLayoutWithBackButtonBinding.bind, so the public field exposes that nested binding rather
 * than the include's root. Inflation always ends in bind, which reports the first of the two ids
 * it cannot find.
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

public final class ActivityCampaignListingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithBackButtonBinding appBarLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityCampaignListingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithBackButtonBinding appBarLayout,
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
  public static ActivityCampaignListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that bind receives the layout's own root; with attach set to true,
    // inflate would return parent instead. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_campaign_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs before the fragmentContainer lookup, so an exception from the nested bind stops this
      // method before the second id is checked.
      AppBarLayoutWithBackButtonBinding binding_appBarLayout = AppBarLayoutWithBackButtonBinding.bind(appBarLayout);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new ActivityCampaignListingBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
