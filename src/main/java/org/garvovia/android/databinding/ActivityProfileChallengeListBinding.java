/*
 * View binding for the profile challenge list screen: bind finds each required view of
 * activity_profile_challenge_list by id, turning the bottom sheet and empty-view includes into
 * nested bindings, and builds the binding only when all are present. A missing id stops the
 * lookups at once and is reported by its resource name in a NullPointerException; inflate just
 * inflates the layout and defers to bind.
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

import com.wunderlist.slidinglayer.SlidingLayer;
import org.garvovia.android.R;
import pl.droidsonroids.gif.GifImageView;

public final class ActivityProfileChallengeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final NoRecordLayoutBinding emptyViewLayout;

  @NonNull
  public final GifImageView gifProgressView;

  @NonNull
  public final RecyclerView rvChallengeList;

  @NonNull
  public final SlidingLayer slidingLayerForChallenge;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProfileChallengeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundOverlay,
      @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull NoRecordLayoutBinding emptyViewLayout, @NonNull GifImageView gifProgressView,
      @NonNull RecyclerView rvChallengeList, @NonNull SlidingLayer slidingLayerForChallenge,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.challengeBottomSheet = challengeBottomSheet;
    this.emptyViewLayout = emptyViewLayout;
    this.gifProgressView = gifProgressView;
    this.rvChallengeList = rvChallengeList;
    this.slidingLayerForChallenge = slidingLayerForChallenge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: not attached, and layout params written on the root in XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, which bind
    // expects, while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_profile_challenge_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileChallengeListBinding bind(@NonNull View rootView) {
    // Last id tried; read after the block to name the missing view.
    int id;
    // Every failed lookup breaks out here, skipping the return and landing on the error path.
    missingId: {
      id = R.id.backgroundOverlay;
      // Lookups run in this order, so with several views missing only the first one is named.
      View backgroundOverlay = rootView.findViewById(id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.challengeBottomSheet;
      View challengeBottomSheet = rootView.findViewById(id);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      // Binding the include may throw for ids missing inside it before the later lookups run.
      LayoutChallengeBottomsheetBinding binding_challengeBottomSheet = LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      id = R.id.emptyViewLayout;
      View emptyViewLayout = rootView.findViewById(id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // Same as above for the empty-view include.
      NoRecordLayoutBinding binding_emptyViewLayout = NoRecordLayoutBinding.bind(emptyViewLayout);

      id = R.id.gifProgressView;
      GifImageView gifProgressView = rootView.findViewById(id);
      if (gifProgressView == null) {
        break missingId;
      }

      id = R.id.rvChallengeList;
      RecyclerView rvChallengeList = rootView.findViewById(id);
      if (rvChallengeList == null) {
        break missingId;
      }

      id = R.id.slidingLayerForChallenge;
      SlidingLayer slidingLayerForChallenge = rootView.findViewById(id);
      if (slidingLayerForChallenge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout at the layout's top; another type fails with
      // ClassCastException.
      return new ActivityProfileChallengeListBinding((CoordinatorLayout) rootView,
          backgroundOverlay, binding_challengeBottomSheet, binding_emptyViewLayout, gifProgressView,
          rvChallengeList, slidingLayerForChallenge, toolbar);
    }
    // Gives package:type/entry form, ending in :id/rvChallengeList if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
