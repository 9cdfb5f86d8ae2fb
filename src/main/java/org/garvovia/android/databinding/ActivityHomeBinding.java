/*
 * Holds typed references to the views of the activity_home layout, so callers don't have to look
 * them up repeatedly. Both inflate methods end in bind, and a caller that already has the root
 * view can call bind directly. bind finds each required view by ID in a fixed order and wraps the
 * two included sub-layouts in their own binding objects. Only then does it call the private
 * constructor, so every instance has all fourteen references set. A missing view stops
 * construction with an exception that names that view's resource ID.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaUploadBar;
import org.garvovia.android.utils.ui.fab_menu.SpeedDialOverlayLayout;
import org.garvovia.android.utils.ui.fab_menu.SpeedDialView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the supplied root to RelativeLayout, so
   * a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  /**
   * This is not a view but the binding object for the included bottom navigation layout. Its inner
   * views are reached through this object's fields.
   */
  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  /**
   * Also a nested binding, built in bind from the view found under R.id.challengeBottomSheet.
   */
  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final AppCompatImageView fabCamera;

  @NonNull
  public final FragmentContainerView fragmentContainerActivity;

  @NonNull
  public final FragmentContainerView fragmentContainerChallenges;

  @NonNull
  public final FragmentContainerView fragmentContainerGallery;

  @NonNull
  public final FragmentContainerView fragmentContainerImpact;

  @NonNull
  public final FragmentContainerView fragmentContainerTasks;

  @NonNull
  public final SpeedDialOverlayLayout overlay;

  @NonNull
  public final SlidingLayer slidingLayerforChallenge;

  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final GarvoviaUploadBar stickyUploadProgressBar;

  /**
   * Private so that instances come only from bind, after every reference has been found. The
   * constructor does no checks and only stores its arguments.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundOverlay,
      @NonNull LayoutBottomNavBinding bottomNavigationView,
      @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull AppCompatImageView fabCamera, @NonNull FragmentContainerView fragmentContainerActivity,
      @NonNull FragmentContainerView fragmentContainerChallenges,
      @NonNull FragmentContainerView fragmentContainerGallery,
      @NonNull FragmentContainerView fragmentContainerImpact,
      @NonNull FragmentContainerView fragmentContainerTasks, @NonNull SpeedDialOverlayLayout overlay,
      @NonNull SlidingLayer slidingLayerforChallenge, @NonNull SpeedDialView speedDial,
      @NonNull GarvoviaUploadBar stickyUploadProgressBar) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomNavigationView = bottomNavigationView;
    this.challengeBottomSheet = challengeBottomSheet;
    this.fabCamera = fabCamera;
    this.fragmentContainerActivity = fragmentContainerActivity;
    this.fragmentContainerChallenges = fragmentContainerChallenges;
    this.fragmentContainerGallery = fragmentContainerGallery;
    this.fragmentContainerImpact = fragmentContainerImpact;
    this.fragmentContainerTasks = fragmentContainerTasks;
    this.overlay = overlay;
    this.slidingLayerforChallenge = slidingLayerforChallenge;
    this.speedDial = speedDial;
    this.stickyUploadProgressBar = stickyUploadProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind. On the inflate paths this is the top view of
    // activity_home.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent,
    // and the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, while still using the parent to build layout params. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true; otherwise the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from root, not from parent, so bind works the same whether or not the view was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Reassigned before each findViewById. After a break it still holds the ID of the view that
    // was absent, and the code after the block turns that into the error message.
    int id;
    // A labelled block that gives every failed lookup a single exit. Normal flow never reaches its
    // end, because its last statement returns.
    missingId: {
      id = R.id.background_overlay;
      // findViewById searches rootView and its descendants, so the view may sit at any depth. It
      // returns null when no view carries the ID.
      View backgroundOverlay = rootView.findViewById(id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      View bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      // The included layout is bound only after its container view is confirmed non-null.
      LayoutBottomNavBinding bindingBottomNavigationView =
          LayoutBottomNavBinding.bind(bottomNavigationView);

      id = R.id.challengeBottomSheet;
      View challengeBottomSheet = rootView.findViewById(id);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      LayoutChallengeBottomsheetBinding bindingChallengeBottomSheet =
          LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      id = R.id.fab_camera;
      // Example: if the layout has no fab_camera, the lookups for background_overlay,
      // bottomNavigationView and challengeBottomSheet succeed. id is left as R.id.fab_camera, the
      // break jumps out, and the message ends with that ID's resource name. Views after the first
      // missing one are never looked up, so each call reports only one missing ID.
      AppCompatImageView fabCamera = rootView.findViewById(id);
      if (fabCamera == null) {
        break missingId;
      }

      id = R.id.fragmentContainerActivity;
      FragmentContainerView fragmentContainerActivity = rootView.findViewById(id);
      if (fragmentContainerActivity == null) {
        break missingId;
      }

      id = R.id.fragmentContainerChallenges;
      FragmentContainerView fragmentContainerChallenges = rootView.findViewById(id);
      if (fragmentContainerChallenges == null) {
        break missingId;
      }

      id = R.id.fragmentContainerGallery;
      FragmentContainerView fragmentContainerGallery = rootView.findViewById(id);
      if (fragmentContainerGallery == null) {
        break missingId;
      }

      id = R.id.fragmentContainerImpact;
      FragmentContainerView fragmentContainerImpact = rootView.findViewById(id);
      if (fragmentContainerImpact == null) {
        break missingId;
      }

      id = R.id.fragmentContainerTasks;
      FragmentContainerView fragmentContainerTasks = rootView.findViewById(id);
      if (fragmentContainerTasks == null) {
        break missingId;
      }

      id = R.id.overlay;
      SpeedDialOverlayLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.slidingLayerforChallenge;
      SlidingLayer slidingLayerforChallenge = rootView.findViewById(id);
      if (slidingLayerforChallenge == null) {
        break missingId;
      }

      id = R.id.speedDial;
      SpeedDialView speedDial = rootView.findViewById(id);
      if (speedDial == null) {
        break missingId;
      }

      id = R.id.stickyUploadProgressBar;
      GarvoviaUploadBar stickyUploadProgressBar = rootView.findViewById(id);
      if (stickyUploadProgressBar == null) {
        break missingId;
      }

      // The root's type is first checked here. A root that is not a RelativeLayout throws
      // ClassCastException even when every view was found.
      return new ActivityHomeBinding((RelativeLayout) rootView, backgroundOverlay,
          bindingBottomNavigationView, bindingChallengeBottomSheet, fabCamera,
          fragmentContainerActivity, fragmentContainerChallenges, fragmentContainerGallery,
          fragmentContainerImpact, fragmentContainerTasks, overlay, slidingLayerforChallenge,
          speedDial, stickyUploadProgressBar);
    }
    // getResourceName turns the integer ID into its package:type/entry name, which makes the
    // message more useful than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
