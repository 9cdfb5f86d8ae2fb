/*
 * Binds fragment_my_challenge_list, whose root is a ConstraintLayout containing an app bar,
 * toolbar, tabs, pager, sliding layer and overlay view. bind resolves each view by id. For the two
 * included layouts, challengeBottomSheet and layoutUserAvatar, it hands the found view to that
 * layout's own binding class and stores the nested binding rather than the raw view. The inflate
 * overloads only produce a root and delegate to bind.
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

/**
 * Instances come only from bind, after every required view and both nested bindings exist.
 */
public final class FragmentMyChallengeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View backgroundOverlay;

  /**
   * Nested binding over the included bottom-sheet layout; its inner views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final UserAvatarBinding layoutUserAvatar;

  @NonNull
  public final SlidingLayer slidingLayerForChallenge;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtJoin;

  @NonNull
  public final RtlViewPager viewPager;

  private FragmentMyChallengeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View backgroundOverlay,
      @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull UserAvatarBinding layoutUserAvatar,
      @NonNull SlidingLayer slidingLayerForChallenge, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView txtJoin, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundOverlay = backgroundOverlay;
    this.challengeBottomSheet = challengeBottomSheet;
    this.layoutUserAvatar = layoutUserAvatar;
    this.slidingLayerForChallenge = slidingLayerForChallenge;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtJoin = txtJoin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so bind receives the layout root; when asked, attaching is a
    // separate addView afterwards.
    View root = inflater.inflate(R.layout.fragment_my_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order from appBarLayout to viewPager and reports only the first one that
   * is absent.
   */
  @NonNull
  public static FragmentMyChallengeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = rootView.findViewById(id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      // The included layout is found as a plain View by the include's id and only converted into a
      // binding once the null check passes.
      id = R.id.challengeBottomSheet;
      View challengeBottomSheet = rootView.findViewById(id);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws propagates out of
      // bind and the later views are never checked.
      LayoutChallengeBottomsheetBinding binding_challengeBottomSheet = LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      id = R.id.layoutUserAvatar;
      View layoutUserAvatar = rootView.findViewById(id);
      if (layoutUserAvatar == null) {
        break missingId;
      }
      // Same pattern as the bottom sheet: the avatar view becomes a UserAvatarBinding before it is
      // stored.
      UserAvatarBinding binding_layoutUserAvatar = UserAvatarBinding.bind(layoutUserAvatar);

      id = R.id.slidingLayerForChallenge;
      SlidingLayer slidingLayerForChallenge = rootView.findViewById(id);
      if (slidingLayerForChallenge == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtJoin;
      AppCompatTextView txtJoin = rootView.findViewById(id);
      if (txtJoin == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast of rootView to ConstraintLayout is the last check and
      // throws ClassCastException for another root type.
      return new FragmentMyChallengeListBinding((ConstraintLayout) rootView, appBarLayout,
          backgroundOverlay, binding_challengeBottomSheet, binding_layoutUserAvatar,
          slidingLayerForChallenge, tabs, toolbar, toolbarTitle, txtJoin, viewPager);
    }
    // Reached only via a break, with id set to the failing lookup, for example a name ending in
    // id/toolbar_title if the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
