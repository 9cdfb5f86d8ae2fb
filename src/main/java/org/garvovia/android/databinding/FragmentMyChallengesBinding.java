/*
 * Binds fragment_my_challenges, whose root is itself the SwipeRefreshLayout, so getRoot and
 * pullToRefresh return the same object. bind resolves two RecyclerViews, a join button, several
 * text views, a data container and two no-record views. One of the no-record views is an included
 * layout stored as a NoRecordLayoutBinding. The inflate overloads produce the root and hand it to
 * bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

/**
 * Typed, non-null access to the views of fragment_my_challenges; instances come only from bind.
 */
public final class FragmentMyChallengesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnJoinChallengeViaCode;

  @NonNull
  public final RecyclerView challengeList;

  @NonNull
  public final AppCompatTextView completedHeading;

  @NonNull
  public final RecyclerView completedList;

  @NonNull
  public final AppCompatTextView learnMoreJoinChallenge;

  @NonNull
  public final LinearLayout llDataMainContainer;

  @NonNull
  public final LinearLayout noRecordLayout;

  /**
   * Nested binding for the included layout. It is distinct from noRecordLayout, which is a plain
   * LinearLayout with its own id.
   */
  @NonNull
  public final NoRecordLayoutBinding noRecordLayoutWithoutJoin;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final AppCompatTextView txtJoinChallengeDesc;

  private FragmentMyChallengesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnJoinChallengeViaCode, @NonNull RecyclerView challengeList,
      @NonNull AppCompatTextView completedHeading, @NonNull RecyclerView completedList,
      @NonNull AppCompatTextView learnMoreJoinChallenge, @NonNull LinearLayout llDataMainContainer,
      @NonNull LinearLayout noRecordLayout, @NonNull NoRecordLayoutBinding noRecordLayoutWithoutJoin,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull AppCompatTextView txtJoinChallengeDesc) {
    this.rootView = rootView;
    this.btnJoinChallengeViaCode = btnJoinChallengeViaCode;
    this.challengeList = challengeList;
    this.completedHeading = completedHeading;
    this.completedList = completedList;
    this.learnMoreJoinChallenge = learnMoreJoinChallenge;
    this.llDataMainContainer = llDataMainContainer;
    this.noRecordLayout = noRecordLayout;
    this.noRecordLayoutWithoutJoin = noRecordLayoutWithoutJoin;
    this.pullToRefresh = pullToRefresh;
    this.txtJoinChallengeDesc = txtJoinChallengeDesc;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays detached so that bind gets the layout root, which it casts to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_my_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports the first missing id in lookup order, starting from btnJoinChallengeViaCode.
   */
  @NonNull
  public static FragmentMyChallengesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnJoinChallengeViaCode;
      MaterialButton btnJoinChallengeViaCode = rootView.findViewById(id);
      if (btnJoinChallengeViaCode == null) {
        break missingId;
      }

      id = R.id.challengeList;
      RecyclerView challengeList = rootView.findViewById(id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.completedHeading;
      AppCompatTextView completedHeading = rootView.findViewById(id);
      if (completedHeading == null) {
        break missingId;
      }

      id = R.id.completedList;
      RecyclerView completedList = rootView.findViewById(id);
      if (completedList == null) {
        break missingId;
      }

      id = R.id.learnMoreJoinChallenge;
      AppCompatTextView learnMoreJoinChallenge = rootView.findViewById(id);
      if (learnMoreJoinChallenge == null) {
        break missingId;
      }

      id = R.id.llDataMainContainer;
      LinearLayout llDataMainContainer = rootView.findViewById(id);
      if (llDataMainContainer == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      LinearLayout noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }

      // The include is found as a plain View and only converted to a binding once it is known to
      // be present.
      id = R.id.no_record_layout_without_join;
      View noRecordLayoutWithoutJoin = rootView.findViewById(id);
      if (noRecordLayoutWithoutJoin == null) {
        break missingId;
      }
      // Runs before the root cast and the last lookup, so anything it throws propagates straight
      // out of bind.
      NoRecordLayoutBinding binding_noRecordLayoutWithoutJoin = NoRecordLayoutBinding.bind(noRecordLayoutWithoutJoin);

      // The root view itself is the pull-to-refresh layout.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      // Checked after the root cast, so a root of another type fails with ClassCastException
      // before this view is looked up.
      id = R.id.txtJoinChallengeDesc;
      AppCompatTextView txtJoinChallengeDesc = rootView.findViewById(id);
      if (txtJoinChallengeDesc == null) {
        break missingId;
      }

      // All nine lookups succeeded; pullToRefresh is passed both as the root and as the
      // pullToRefresh field.
      return new FragmentMyChallengesBinding(pullToRefresh,
          btnJoinChallengeViaCode, challengeList, completedHeading, completedList,
          learnMoreJoinChallenge, llDataMainContainer, noRecordLayout, binding_noRecordLayoutWithoutJoin,
          pullToRefresh, txtJoinChallengeDesc);
    }
    // id still holds the failing lookup's id, for example a name ending in id/no_record_layout
    // when that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view's id, so the caller sees which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
