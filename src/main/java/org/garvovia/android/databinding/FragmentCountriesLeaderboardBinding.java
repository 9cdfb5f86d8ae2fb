/*
 * Binds the four required views of the fragment_countries_leaderboard layout, under a
 * CoordinatorLayout root, to typed fields. inflate builds the tree from that layout and passes it
 * to bind; bind can also be called on an existing tree. bind returns a binding only when all four
 * views are found, and otherwise throws naming the first missing id. The view under
 * no_record_layout is wrapped in an ErrorLayoutBinding rather than kept as a raw View.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class FragmentCountriesLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llTopCountriesContributorContainer;

  @NonNull
  public final ErrorLayoutBinding noRecordLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvCountriesContributors;

  private FragmentCountriesLeaderboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llTopCountriesContributorContainer,
      @NonNull ErrorLayoutBinding noRecordLayout, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView rvCountriesContributors) {
    this.rootView = rootView;
    this.llTopCountriesContributorContainer = llTopCountriesContributorContainer;
    this.noRecordLayout = noRecordLayout;
    this.pullToRefresh = pullToRefresh;
    this.rvCountriesContributors = rvCountriesContributors;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountriesLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand instead of through inflate keeps the returned view the layout's root
    // rather than the parent. The parent only shapes layout parameters here, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_countries_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order llTopCountriesContributorContainer, no_record_layout,
    // pull_to_refresh, rvCountriesContributors. If the last two are both missing, the message
    // names pull_to_refresh.
    missingId: {
      id = R.id.llTopCountriesContributorContainer;
      LinearLayout llTopCountriesContributorContainer = rootView.findViewById(id);
      if (llTopCountriesContributorContainer == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_noRecordLayout = ErrorLayoutBinding.bind(noRecordLayout);

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rvCountriesContributors;
      RecyclerView rvCountriesContributors = rootView.findViewById(id);
      if (rvCountriesContributors == null) {
        break missingId;
      }

      // This line is reached only when every lookup found its view. The root cast throws
      // ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentCountriesLeaderboardBinding((CoordinatorLayout) rootView,
          llTopCountriesContributorContainer, binding_noRecordLayout, pullToRefresh,
          rvCountriesContributors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When the list is missing, the message is the fixed prefix followed by the package:type/entry
    // name ending in id/rvCountriesContributors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
