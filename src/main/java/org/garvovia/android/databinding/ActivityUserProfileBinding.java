/*
 * Builds the view holder for the activity_user_profile screen. bind walks fourteen required IDs in
 * order and keeps each plain view it finds. For the three included sections (challenge bottom
 * sheet, info and stats) it hands the found sub-root to that section's own binding class. The
 * result therefore nests LayoutChallengeBottomsheetBinding, ProfileInfoViewBinding and
 * FragmentLayoutStatsBinding. A missing view stops binding with an exception instead of returning
 * a partly filled object, and inflate only adds layout inflation and optional attaching in front
 * of bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up as a plain View, so a view of any type with this ID satisfies the binding.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final CardView cardProfileView;

  /**
   * Holds the binding object built for the included bottom-sheet view rather than the View itself,
   * so the section is reached through that binding.
   */
  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final AppCompatImageView imgMaskingBackground;

  @NonNull
  public final AppCompatTextView impactStatsHeading;

  @NonNull
  public final ProfileInfoViewBinding info;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final GarvoviaChallengesSlider profileChallengeSliderLayout;

  @NonNull
  public final AppCompatImageView profilePicture;

  @NonNull
  public final SlidingLayer slidingLayerForChallenge;

  @NonNull
  public final FragmentLayoutStatsBinding stats;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundOverlay, @NonNull CardView cardProfileView,
      @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull FrameLayout frameLayoutBanner, @NonNull AppCompatImageView imgBanner,
      @NonNull AppCompatImageView imgMaskingBackground,
      @NonNull AppCompatTextView impactStatsHeading, @NonNull ProfileInfoViewBinding info,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull GarvoviaChallengesSlider profileChallengeSliderLayout,
      @NonNull AppCompatImageView profilePicture,
      @NonNull SlidingLayer slidingLayerForChallenge, @NonNull FragmentLayoutStatsBinding stats,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.cardProfileView = cardProfileView;
    this.challengeBottomSheet = challengeBottomSheet;
    this.frameLayoutBanner = frameLayoutBanner;
    this.imgBanner = imgBanner;
    this.imgMaskingBackground = imgMaskingBackground;
    this.impactStatsHeading = impactStatsHeading;
    this.info = info;
    this.nestedScrollView = nestedScrollView;
    this.profileChallengeSliderLayout = profileChallengeSliderLayout;
    this.profilePicture = profilePicture;
    this.slidingLayerForChallenge = slidingLayerForChallenge;
    this.stats = stats;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is this layout's root whatever
    // attachToParent says; parent then only affects layout params.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundOverlay;
      View backgroundOverlay = rootView.findViewById(id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.cardProfileView;
      CardView cardProfileView = rootView.findViewById(id);
      if (cardProfileView == null) {
        break missingId;
      }

      id = R.id.challengeBottomSheet;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // binding it with its own binding class on the next line.
      View challengeBottomSheet = rootView.findViewById(id);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      // A nested binding is created as soon as its root is found, so an exception from the nested
      // bind surfaces here, before the lookups further down run.
      LayoutChallengeBottomsheetBinding binding_challengeBottomSheet = LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      id = R.id.frameLayoutBanner;
      FrameLayout frameLayoutBanner = rootView.findViewById(id);
      if (frameLayoutBanner == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      AppCompatImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgMaskingBackground;
      AppCompatImageView imgMaskingBackground = rootView.findViewById(id);
      if (imgMaskingBackground == null) {
        break missingId;
      }

      id = R.id.impactStatsHeading;
      AppCompatTextView impactStatsHeading = rootView.findViewById(id);
      if (impactStatsHeading == null) {
        break missingId;
      }

      // This ID is taken from the com.mukesh R class, not the app's R; if the view is absent, the
      // failure message below shows the name of that resource.
      id = com.mukesh.R.id.info;
      View info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }
      ProfileInfoViewBinding binding_info = ProfileInfoViewBinding.bind(info);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.profileChallengeSliderLayout;
      GarvoviaChallengesSlider profileChallengeSliderLayout = rootView.findViewById(id);
      if (profileChallengeSliderLayout == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      AppCompatImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.slidingLayerForChallenge;
      SlidingLayer slidingLayerForChallenge = rootView.findViewById(id);
      if (slidingLayerForChallenge == null) {
        break missingId;
      }

      id = R.id.stats;
      View stats = rootView.findViewById(id);
      if (stats == null) {
        break missingId;
      }
      // Follows the same nested pattern as the bottom sheet: the stats view is checked for
      // presence, then its children are bound by FragmentLayoutStatsBinding.
      FragmentLayoutStatsBinding binding_stats = FragmentLayoutStatsBinding.bind(stats);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives the three nested bindings in place of their raw views; the cast
      // throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView, backgroundOverlay,
          cardProfileView, binding_challengeBottomSheet, frameLayoutBanner, imgBanner,
          imgMaskingBackground, impactStatsHeading, binding_info, nestedScrollView,
          profileChallengeSliderLayout, profilePicture, slidingLayerForChallenge, binding_stats,
          toolbar);
    }
    // Resources.getResourceName turns the failing int ID into a readable package:type/entry name;
    // for example, a missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
