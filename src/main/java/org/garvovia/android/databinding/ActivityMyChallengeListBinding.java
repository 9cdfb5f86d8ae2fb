/*
 * Binds the challenge list layout to typed, non-null fields. These are an app bar with tabs and a
 * view pager, a sliding layer with a background overlay, a toolbar, and two included layouts, the
 * bottom navigation and a challenge bottom sheet. Both inflate methods end in bind, which looks up
 * nine views in field order and wraps each included root in its own binding. The instance is built
 * only after all lookups succeed; otherwise bind throws, naming the first id it could not find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.RtlViewPager;

public final class ActivityMyChallengeListBinding implements ViewBinding {
  /**
   * Stored at its concrete ConstraintLayout type so getRoot returns it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View backgroundOverlay;

  /**
   * This field and challengeBottomSheet hold nested bindings over included layouts, not the raw
   * root views.
   */
  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final SlidingLayer slidingLayerForChallenge;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Private so that only bind, after every lookup has passed, can create an instance.
   */
  private ActivityMyChallengeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View backgroundOverlay,
      @NonNull LayoutBottomNavBinding bottomNavigationView,
      @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull SlidingLayer slidingLayerForChallenge, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomNavigationView = bottomNavigationView;
    this.challengeBottomSheet = challengeBottomSheet;
    this.slidingLayerForChallenge = slidingLayerForChallenge;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attachToParent alone decides whether it is added
    // to parent below.
    View root = inflater.inflate(R.layout.activity_my_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyChallengeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed check jumps past the return to the error path, leaving id at the id
    // that failed.
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(id = R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      View backgroundOverlay = rootView.findViewById(id = R.id.background_overlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      View bottomNavigationView = rootView.findViewById(id = R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }
      LayoutBottomNavBinding binding_bottomNavigationView = LayoutBottomNavBinding.bind(bottomNavigationView);

      // The bottom sheet is found and bound only after the bottom navigation succeeded, so a
      // missing navigation is reported before it.
      View challengeBottomSheet = rootView.findViewById(id = R.id.challengeBottomSheet);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      LayoutChallengeBottomsheetBinding binding_challengeBottomSheet = LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      SlidingLayer slidingLayerForChallenge = rootView.findViewById(id = R.id.slidingLayerForChallenge);
      if (slidingLayerForChallenge == null) {
        break missingId;
      }

      TabLayout tabs = rootView.findViewById(id = R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      AppCompatTextView toolbarTitle = rootView.findViewById(id = R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      RtlViewPager viewPager = rootView.findViewById(id = R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityMyChallengeListBinding((ConstraintLayout) rootView, appBarLayout,
          backgroundOverlay, binding_bottomNavigationView, binding_challengeBottomSheet,
          slidingLayerForChallenge, tabs, toolbar, toolbarTitle, viewPager);
    }
    // Lookups go in field order, so with appBarLayout and viewPager both missing the message names
    // appBarLayout, ending in package:id/appBarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
