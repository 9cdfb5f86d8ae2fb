/*
 * Binds the activity_challenges layout: three views are held directly, and one included sub-layout
 * is wrapped in its own LayoutChallengeBottomsheetBinding and exposed as that object rather than
 * as a raw view. inflate builds the tree and passes it to bind, which looks up each ID in turn,
 * stops at the first missing one and reports it by name, and otherwise builds the binding through
 * the private constructor.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;

public final class ActivityChallengesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  /**
   * Holds a nested binding object, not a View; the views inside the sub-layout are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SlidingLayer slidingLayerforChallenge;

  private ActivityChallengesBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundOverlay,
      @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull SlidingLayer slidingLayerforChallenge) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.challengeBottomSheet = challengeBottomSheet;
    this.fragmentContainer = fragmentContainer;
    this.slidingLayerforChallenge = slidingLayerforChallenge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type;
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_challenges, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_overlay;
      View backgroundOverlay = rootView.findViewById(R.id.background_overlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.challengeBottomSheet;
      // Looked up as plain View because it is only passed on to
      // LayoutChallengeBottomsheetBinding.bind; the null check comes first, so that call never
      // receives null.
      View challengeBottomSheet = rootView.findViewById(R.id.challengeBottomSheet);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      // Runs before fragmentContainer is checked, so anything this inner bind throws surfaces
      // ahead of any later missing ID in this layout.
      LayoutChallengeBottomsheetBinding binding__challengeBottomSheet = LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.slidingLayerforChallenge;
      SlidingLayer slidingLayerforChallenge = rootView.findViewById(R.id.slidingLayerforChallenge);
      if (slidingLayerforChallenge == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout, the type getRoot
      // returns.
      return new ActivityChallengesBinding((RelativeLayout) rootView, backgroundOverlay,
          binding__challengeBottomSheet, fragmentContainer, slidingLayerforChallenge);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
