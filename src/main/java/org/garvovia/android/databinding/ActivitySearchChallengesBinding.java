/*
 * Gives typed access to the views of the activity_search_challenges layout, whose root is a
 * CoordinatorLayout. Either inflate overload creates the tree and hands it to bind. bind resolves
 * each view by id and wraps the no_record_layout view in a NoRecordLayoutBinding. It then either
 * throws with the first missing id's resource name or builds the binding through the private
 * constructor. The fields are final, so the binding stays tied to the tree passed to bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;

public final class ActivitySearchChallengesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final RecyclerView challengeList;

  /**
   * A nested binding rather than a view. bind builds it by passing the view found at
   * R.id.no_record_layout to NoRecordLayoutBinding.bind.
   */
  @NonNull
  public final NoRecordLayoutBinding noRecordLayout;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  /**
   * Typed as SlidingLayer from the com.wunderlist.slidinglayer library, so the layout must declare
   * that class at R.id.slidingLayerforChallenge, or bind fails with ClassCastException.
   */
  @NonNull
  public final SlidingLayer slidingLayerforChallenge;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come from bind alone; it stores references without checking them.
   */
  private ActivitySearchChallengesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundOverlay, @NonNull RecyclerView challengeList,
      @NonNull NoRecordLayoutBinding noRecordLayout, @NonNull TextInputLayout search,
      @NonNull TextInputEditText searchField, @NonNull SlidingLayer slidingLayerforChallenge,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.challengeList = challengeList;
    this.noRecordLayout = noRecordLayout;
    this.search = search;
    this.searchField = searchField;
    this.slidingLayerforChallenge = slidingLayerforChallenge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params, and attaching is done below so the
    // result is this layout's root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchChallengesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // Lookups run in field order and stop at the first gap. id is reassigned before each lookup so
    // the code after the block can name the view that failed.
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = rootView.findViewById(id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.challengeList;
      RecyclerView challengeList = rootView.findViewById(id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the later lookups. The
      // constructor receives its result, not the raw view.
      NoRecordLayoutBinding binding_noRecordLayout = NoRecordLayoutBinding.bind(noRecordLayout);

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.slidingLayerforChallenge;
      SlidingLayer slidingLayerforChallenge = rootView.findViewById(id);
      if (slidingLayerforChallenge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new ActivitySearchChallengesBinding((CoordinatorLayout) rootView, backgroundOverlay,
          challengeList, binding_noRecordLayout, search, searchField, slidingLayerforChallenge,
          toolbar);
    }
    // Reached only through a break. The id becomes its resource name, so a failed toolbar lookup
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
