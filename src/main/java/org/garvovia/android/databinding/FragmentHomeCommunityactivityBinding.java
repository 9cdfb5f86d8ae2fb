/*
 * Binds the views of the fragment_home_communityactivity layout into one object with a typed,
 * non-null reference to each. inflate creates the layout and passes the root to bind; callers that
 * already hold a root call bind directly. bind searches for each id in a fixed order, throws on
 * the first one absent, and otherwise passes everything to the private constructor. Two ids,
 * layoutUserAvatar and stats, are not kept as views. bind wraps each in its own binding,
 * UserAvatarBinding or FragmentLayoutStatsBinding, so their inner views are reached through those
 * objects. All fields are final, so a binding's references stay fixed once built.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.FlingControlledRecyclerView;
import org.garvovia.android.utils.ui.GarvoviaGraphLayout;

/**
 * Instances come only from bind, directly or via either inflate overload; every field is non-null
 * once an instance exists.
 */
public final class FragmentHomeCommunityactivityBinding implements ViewBinding {
  /**
   * bind gets this by casting the view it was handed, so a root of another type throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutSuccessStories;

  /**
   * day0 to day6 are seven separate fields bound from ids day0 to day6; there is no array, so code
   * that fills them by index has to map each index to its field itself.
   */
  @NonNull
  public final AppCompatTextView day0;

  @NonNull
  public final AppCompatTextView day1;

  @NonNull
  public final AppCompatTextView day2;

  @NonNull
  public final AppCompatTextView day3;

  @NonNull
  public final AppCompatTextView day4;

  @NonNull
  public final AppCompatTextView day5;

  @NonNull
  public final AppCompatTextView day6;

  @NonNull
  public final GarvoviaGraphLayout graphLayout;

  /**
   * A CoordinatorLayout found by the id header, separate from rootView, which bind gets by casting
   * rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout header;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatTextView impactStatsHeading;

  /**
   * Holds a nested binding, not a view: bind finds the view with id layoutUserAvatar and passes it
   * to UserAvatarBinding.bind, so the avatar's own views are reached through this object.
   */
  @NonNull
  public final UserAvatarBinding layoutUserAvatar;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final ProgressBar litterCountProgressBar;

  @NonNull
  public final AppCompatTextView litterCountProgressReadout;

  @NonNull
  public final AppCompatTextView myActivityHeading;

  @NonNull
  public final ImageButton myActivityInfoButton;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final FlingControlledRecyclerView recyclerViewStories;

  /**
   * Also a nested binding, built by FragmentLayoutStatsBinding.bind from the view with id stats;
   * its inner views are reached through this object.
   */
  @NonNull
  public final FragmentLayoutStatsBinding stats;

  /**
   * Typed as plain TextView, unlike the AppCompatTextView fields, so only TextView methods are
   * available without a cast.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView totalStats;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Plain TextView bound from the id view_all.
   */
  @NonNull
  public final TextView viewAll;

  /**
   * Private, and called only at the end of bind after every lookup and both nested binds have
   * succeeded.
   */
  private FragmentHomeCommunityactivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout constraintLayoutSuccessStories, @NonNull AppCompatTextView day0,
      @NonNull AppCompatTextView day1, @NonNull AppCompatTextView day2,
      @NonNull AppCompatTextView day3, @NonNull AppCompatTextView day4,
      @NonNull AppCompatTextView day5, @NonNull AppCompatTextView day6,
      @NonNull GarvoviaGraphLayout graphLayout, @NonNull CoordinatorLayout header,
      @NonNull AppCompatTextView heading, @NonNull AppCompatTextView impactStatsHeading,
      @NonNull UserAvatarBinding layoutUserAvatar, @NonNull LinearLayout linearNoData,
      @NonNull ProgressBar litterCountProgressBar,
      @NonNull AppCompatTextView litterCountProgressReadout,
      @NonNull AppCompatTextView myActivityHeading, @NonNull ImageButton myActivityInfoButton,
      @NonNull NestedScrollView nestedscroll, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull FlingControlledRecyclerView recyclerViewStories,
      @NonNull FragmentLayoutStatsBinding stats, @NonNull TextView textView2,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView totalStats, @NonNull AppCompatTextView tvEmpty,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayoutSuccessStories = constraintLayoutSuccessStories;
    this.day0 = day0;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.graphLayout = graphLayout;
    this.header = header;
    this.heading = heading;
    this.impactStatsHeading = impactStatsHeading;
    this.layoutUserAvatar = layoutUserAvatar;
    this.linearNoData = linearNoData;
    this.litterCountProgressBar = litterCountProgressBar;
    this.litterCountProgressReadout = litterCountProgressReadout;
    this.myActivityHeading = myActivityHeading;
    this.myActivityInfoButton = myActivityInfoButton;
    this.nestedscroll = nestedscroll;
    this.pullToRefresh = pullToRefresh;
    this.recyclerViewStories = recyclerViewStories;
    this.stats = stats;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.totalStats = totalStats;
    this.tvEmpty = tvEmpty;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCommunityactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCommunityactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; parent only supplies layout params, and
    // addView below does the attaching. attachToParent true with a null parent throws
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.fragment_home_communityactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after addView, so if it throws, the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCommunityactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves the block and falls through to the throw below; the block only finishes
    // normally through the return.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSuccessStories;
      ConstraintLayout constraintLayoutSuccessStories = rootView.findViewById(R.id.constraintLayoutSuccessStories);
      if (constraintLayoutSuccessStories == null) {
        break missingId;
      }

      id = R.id.day0;
      AppCompatTextView day0 = rootView.findViewById(R.id.day0);
      if (day0 == null) {
        break missingId;
      }

      id = R.id.day1;
      AppCompatTextView day1 = rootView.findViewById(R.id.day1);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      AppCompatTextView day2 = rootView.findViewById(R.id.day2);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      AppCompatTextView day3 = rootView.findViewById(R.id.day3);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      AppCompatTextView day4 = rootView.findViewById(R.id.day4);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      AppCompatTextView day5 = rootView.findViewById(R.id.day5);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      AppCompatTextView day6 = rootView.findViewById(R.id.day6);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.graphLayout;
      GarvoviaGraphLayout graphLayout = rootView.findViewById(R.id.graphLayout);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.header;
      CoordinatorLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = rootView.findViewById(R.id.heading);
      if (heading == null) {
        break missingId;
      }

      // The layout id is impact_stats_heading, while the field is impactStatsHeading.
      id = R.id.impact_stats_heading;
      AppCompatTextView impactStatsHeading = rootView.findViewById(R.id.impact_stats_heading);
      if (impactStatsHeading == null) {
        break missingId;
      }

      id = R.id.layoutUserAvatar;
      // Looked up as a plain View because its contents are bound by a second binding rather than
      // used here directly.
      View layoutUserAvatar = rootView.findViewById(R.id.layoutUserAvatar);
      if (layoutUserAvatar == null) {
        break missingId;
      }
      // Runs before the remaining lookups; an exception from this nested bind leaves this method
      // directly and skips the message built at the end.
      UserAvatarBinding binding_layoutUserAvatar = UserAvatarBinding.bind(layoutUserAvatar);

      id = R.id.linearNoData;
      LinearLayout linearNoData = rootView.findViewById(R.id.linearNoData);
      if (linearNoData == null) {
        break missingId;
      }

      id = R.id.litterCountProgressBar;
      ProgressBar litterCountProgressBar = rootView.findViewById(R.id.litterCountProgressBar);
      if (litterCountProgressBar == null) {
        break missingId;
      }

      id = R.id.litterCountProgressReadout;
      AppCompatTextView litterCountProgressReadout = rootView.findViewById(R.id.litterCountProgressReadout);
      if (litterCountProgressReadout == null) {
        break missingId;
      }

      id = R.id.myActivityHeading;
      AppCompatTextView myActivityHeading = rootView.findViewById(R.id.myActivityHeading);
      if (myActivityHeading == null) {
        break missingId;
      }

      id = R.id.myActivityInfoButton;
      ImageButton myActivityInfoButton = rootView.findViewById(R.id.myActivityInfoButton);
      if (myActivityInfoButton == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(R.id.nestedscroll);
      if (nestedscroll == null) {
        break missingId;
      }

      // The layout id is pull_to_refresh, while the field is pullToRefresh.
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(R.id.pull_to_refresh);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerViewStories;
      FlingControlledRecyclerView recyclerViewStories = rootView.findViewById(R.id.recyclerViewStories);
      if (recyclerViewStories == null) {
        break missingId;
      }

      id = R.id.stats;
      // Plain View for the same reason as layoutUserAvatar: it is only a root for the nested
      // binding built next.
      View stats = rootView.findViewById(R.id.stats);
      if (stats == null) {
        break missingId;
      }
      // As with the avatar, an exception from this nested bind propagates as is, and the later
      // lookups from textView2 onward never run.
      FragmentLayoutStatsBinding binding_stats = FragmentLayoutStatsBinding.bind(stats);

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The layout id is toolbar_title, while the field is toolbarTitle.
      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.totalStats;
      AppCompatTextView totalStats = rootView.findViewById(R.id.totalStats);
      if (totalStats == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = rootView.findViewById(R.id.view_all);
      if (viewAll == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several neighbours share
      // AppCompatTextView, so a swap would compile and silently bind views to the wrong fields.
      return new FragmentHomeCommunityactivityBinding((CoordinatorLayout) rootView, appBarLayout,
          constraintLayoutSuccessStories, day0, day1, day2, day3, day4, day5, day6, graphLayout,
          header, heading, impactStatsHeading, binding_layoutUserAvatar, linearNoData,
          litterCountProgressBar, litterCountProgressReadout, myActivityHeading,
          myActivityInfoButton, nestedscroll, pullToRefresh, recyclerViewStories, binding_stats,
          textView2, toolbar, toolbarTitle, totalStats, tvEmpty, viewAll);
    }
    // id holds the last id set before the failed lookup; getResourceName turns it into the full
    // package:type/entry name, so a missing view_all is reported by that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, since checks after it are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
