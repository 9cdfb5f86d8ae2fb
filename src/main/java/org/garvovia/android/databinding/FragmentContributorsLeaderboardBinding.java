/*
 * Binds the views of the fragment_contributors_leaderboard layout to typed fields, so callers
 * reach each view without looking it up themselves. A caller gets an instance from inflate, which
 * builds the view tree from that layout and hands it to bind, or calls bind directly on a tree it
 * already holds. bind looks up all seven required views under the root and returns only when every
 * one is found; otherwise it throws, naming the first id that failed. Two of the views,
 * no_record_layout and rankingLayoutContributor, are wrapped in their own binding objects, so
 * callers reach their children through those fields.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class FragmentContributorsLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeaderBoard;

  @NonNull
  public final LinearLayout llTopContributorContainer;

  @NonNull
  public final View myRankShadowView;

  @NonNull
  public final ErrorLayoutBinding noRecordLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final LayoutContributorRowItemBinding rankingLayoutContributor;

  @NonNull
  public final RecyclerView rvContributors;

  private FragmentContributorsLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imgLeaderBoard,
      @NonNull LinearLayout llTopContributorContainer, @NonNull View myRankShadowView,
      @NonNull ErrorLayoutBinding noRecordLayout, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull LayoutContributorRowItemBinding rankingLayoutContributor,
      @NonNull RecyclerView rvContributors) {
    this.rootView = rootView;
    this.imgLeaderBoard = imgLeaderBoard;
    this.llTopContributorContainer = llTopContributorContainer;
    this.myRankShadowView = myRankShadowView;
    this.noRecordLayout = noRecordLayout;
    this.pullToRefresh = pullToRefresh;
    this.rankingLayoutContributor = rankingLayoutContributor;
    this.rvContributors = rvContributors;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributorsLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributorsLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate, because inflate with
    // attach true returns the parent instead of the layout's root, which bind needs. The parent
    // still supplies layout parameters. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contributors_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributorsLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was null.
    // Checks run in field order: if pull_to_refresh and rvContributors are both missing, only
    // pull_to_refresh is reported.
    missingId: {
      id = R.id.imgLeaderBoard;
      AppCompatImageView imgLeaderBoard = rootView.findViewById(id);
      if (imgLeaderBoard == null) {
        break missingId;
      }

      id = R.id.llTopContributorContainer;
      LinearLayout llTopContributorContainer = rootView.findViewById(id);
      if (llTopContributorContainer == null) {
        break missingId;
      }

      id = R.id.myRankShadowView;
      View myRankShadowView = rootView.findViewById(id);
      if (myRankShadowView == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ErrorLayoutBinding.bind is
      // always handed a non-null view, and the field stores that binding rather than the raw View.
      ErrorLayoutBinding binding_noRecordLayout = ErrorLayoutBinding.bind(noRecordLayout);

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rankingLayoutContributor;
      View rankingLayoutContributor = rootView.findViewById(id);
      if (rankingLayoutContributor == null) {
        break missingId;
      }
      LayoutContributorRowItemBinding binding_rankingLayoutContributor = LayoutContributorRowItemBinding.bind(rankingLayoutContributor);

      id = R.id.rvContributors;
      RecyclerView rvContributors = rootView.findViewById(id);
      if (rvContributors == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed. The cast assumes the layout root
      // is a CoordinatorLayout; a tree with any other root type throws ClassCastException here.
      return new FragmentContributorsLeaderboardBinding((CoordinatorLayout) rootView, imgLeaderBoard,
          llTopContributorContainer, myRankShadowView, binding_noRecordLayout, pullToRefresh,
          binding_rankingLayoutContributor, rvContributors);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
