/*
 * Gives typed access to the views of the leaderboard screen layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id, wraps the
 * nested avatar layout in its own binding, and builds the holder through the private constructor.
 * If any required view is absent, bind throws instead of returning a partly filled object.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTabLayout;
import org.garvovia.android.utils.ui.RtlViewPager;

public final class FragmentHomeLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final AppCompatImageView imgLeaderBoard;

  /**
   * Holds a nested binding for the included avatar layout rather than a view, so its children are
   * reached through this object.
   */
  @NonNull
  public final UserAvatarBinding layoutUserAvatar;

  @NonNull
  public final RtlViewPager pager;

  @NonNull
  public final GarvoviaTabLayout tabLayoutLeaderBoard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView txtDuration;

  private FragmentHomeLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgClock, @NonNull ImageView imgDown,
      @NonNull AppCompatImageView imgLeaderBoard, @NonNull UserAvatarBinding layoutUserAvatar,
      @NonNull RtlViewPager pager, @NonNull GarvoviaTabLayout tabLayoutLeaderBoard,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgClock = imgClock;
    this.imgDown = imgDown;
    this.imgLeaderBoard = imgLeaderBoard;
    this.layoutUserAvatar = layoutUserAvatar;
    this.pager = pager;
    this.tabLayoutLeaderBoard = tabLayoutLeaderBoard;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and
    // the root view is what gets returned. The manual addView below then attaches it when asked. A
    // true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and the first null result breaks out of this
    // labeled block. The id variable then names exactly the first missing view, and later lookups
    // are skipped. For example, if imgDown is absent, the block exits with id set to R.id.imgDown
    // and imgLeaderBoard is never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imgClock;
      ImageView imgClock = rootView.findViewById(id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgLeaderBoard;
      AppCompatImageView imgLeaderBoard = rootView.findViewById(id);
      if (imgLeaderBoard == null) {
        break missingId;
      }

      id = R.id.layoutUserAvatar;
      View layoutUserAvatar = rootView.findViewById(id);
      if (layoutUserAvatar == null) {
        break missingId;
      }
      // The nested binding is given the found avatar view itself, so its own lookups search only
      // inside that subtree.
      UserAvatarBinding binding_layoutUserAvatar = UserAvatarBinding.bind(layoutUserAvatar);

      id = R.id.pager;
      RtlViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayoutLeaderBoard;
      GarvoviaTabLayout tabLayoutLeaderBoard = rootView.findViewById(id);
      if (tabLayoutLeaderBoard == null) {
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

      id = R.id.txtDuration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeLeaderboardBinding((CoordinatorLayout) rootView, appBarLayout, imgClock,
          imgDown, imgLeaderBoard, binding_layoutUserAvatar, pager, tabLayoutLeaderBoard, toolbar,
          toolbarTitle, txtDuration);
    }
    // Reached only after a failed lookup. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
