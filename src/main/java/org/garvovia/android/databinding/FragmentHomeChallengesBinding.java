/*
 * Binds the views of the fragment_home_challenges layout into one object that holds a typed,
 * non-null reference to each view. A caller either inflates the layout through inflate, which then
 * hands the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * every view by id in a fixed order and throws on the first one that is missing. A returned
 * binding therefore always holds all fourteen views plus the root. The fields are final and set
 * only by the private constructor, so they never change after construction.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider;

/**
 * Instances are only produced by bind, directly or through either inflate overload.
 */
public final class FragmentHomeChallengesBinding implements ViewBinding {
  /**
   * bind gets this by casting the view it was given, so a root that is not a CoordinatorLayout
   * fails with ClassCastException after all lookups succeed, not with the missing-view exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnJoinChallengeViaCode;

  /**
   * The five GarvoviaChallengesSlider fields share one type, so only the id used for each in bind
   * tells them apart; assigning the wrong id would still compile and bind without error.
   */
  @NonNull
  public final GarvoviaChallengesSlider globalSliderLayout;

  @NonNull
  public final AppCompatTextView learnMoreJoinChallenge;

  @NonNull
  public final GarvoviaChallengesSlider localSliderLayout;

  @NonNull
  public final GarvoviaChallengesSlider mySliderLayout;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final GarvoviaChallengesSlider participatingSliderLayout;

  /**
   * Bound from the id pull_to_refresh, so the field name and the layout id differ.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final GarvoviaChallengesSlider saveSliderLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtCreate;

  @NonNull
  public final AppCompatTextView txtJoinChallengeDesc;

  /**
   * Private, and called only from bind once every lookup has returned non-null, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private FragmentHomeChallengesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnJoinChallengeViaCode,
      @NonNull GarvoviaChallengesSlider globalSliderLayout,
      @NonNull AppCompatTextView learnMoreJoinChallenge,
      @NonNull GarvoviaChallengesSlider localSliderLayout,
      @NonNull GarvoviaChallengesSlider mySliderLayout, @NonNull NestedScrollView nestedscroll,
      @NonNull GarvoviaChallengesSlider participatingSliderLayout,
      @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull GarvoviaChallengesSlider saveSliderLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView txtCreate,
      @NonNull AppCompatTextView txtJoinChallengeDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnJoinChallengeViaCode = btnJoinChallengeViaCode;
    this.globalSliderLayout = globalSliderLayout;
    this.learnMoreJoinChallenge = learnMoreJoinChallenge;
    this.localSliderLayout = localSliderLayout;
    this.mySliderLayout = mySliderLayout;
    this.nestedscroll = nestedscroll;
    this.participatingSliderLayout = participatingSliderLayout;
    this.pullToRefresh = pullToRefresh;
    this.saveSliderLayout = saveSliderLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtCreate = txtCreate;
    this.txtJoinChallengeDesc = txtJoinChallengeDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here whatever attachToParent says, so the inflater never attaches; parent only
    // supplies layout params, and attaching is done by addView below. attachToParent true with a
    // null parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after addView, so if bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeChallengesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the code after the block; the block only
    // ends normally by returning, so reaching the lines below always means a lookup failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnJoinChallengeViaCode;
      MaterialButton btnJoinChallengeViaCode = rootView.findViewById(R.id.btnJoinChallengeViaCode);
      if (btnJoinChallengeViaCode == null) {
        break missingId;
      }

      id = R.id.globalSliderLayout;
      GarvoviaChallengesSlider globalSliderLayout = rootView.findViewById(R.id.globalSliderLayout);
      if (globalSliderLayout == null) {
        break missingId;
      }

      id = R.id.learnMoreJoinChallenge;
      AppCompatTextView learnMoreJoinChallenge = rootView.findViewById(R.id.learnMoreJoinChallenge);
      if (learnMoreJoinChallenge == null) {
        break missingId;
      }

      id = R.id.localSliderLayout;
      GarvoviaChallengesSlider localSliderLayout = rootView.findViewById(R.id.localSliderLayout);
      if (localSliderLayout == null) {
        break missingId;
      }

      id = R.id.mySliderLayout;
      GarvoviaChallengesSlider mySliderLayout = rootView.findViewById(R.id.mySliderLayout);
      if (mySliderLayout == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(R.id.nestedscroll);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.participatingSliderLayout;
      GarvoviaChallengesSlider participatingSliderLayout = rootView.findViewById(R.id.participatingSliderLayout);
      if (participatingSliderLayout == null) {
        break missingId;
      }

      // The layout id is pull_to_refresh, while the field is pullToRefresh.
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(R.id.pull_to_refresh);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.saveSliderLayout;
      GarvoviaChallengesSlider saveSliderLayout = rootView.findViewById(R.id.saveSliderLayout);
      if (saveSliderLayout == null) {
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

      id = R.id.txtCreate;
      AppCompatTextView txtCreate = rootView.findViewById(R.id.txtCreate);
      if (txtCreate == null) {
        break missingId;
      }

      id = R.id.txtJoinChallengeDesc;
      AppCompatTextView txtJoinChallengeDesc = rootView.findViewById(R.id.txtJoinChallengeDesc);
      if (txtJoinChallengeDesc == null) {
        break missingId;
      }

      return new FragmentHomeChallengesBinding((CoordinatorLayout) rootView, appBarLayout,
          btnJoinChallengeViaCode, globalSliderLayout, learnMoreJoinChallenge, localSliderLayout,
          mySliderLayout, nestedscroll, participatingSliderLayout, pullToRefresh, saveSliderLayout,
          toolbar, toolbarTitle, txtCreate, txtJoinChallengeDesc);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns that
    // integer into the full package:type/entry name, so a missing toolbar_title is reported under
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
