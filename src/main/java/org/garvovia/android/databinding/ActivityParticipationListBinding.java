/*
 * Binds the participation-list layout under a CoordinatorLayout root. The children are an overlay
 * View, a RecyclerView, a nested binding for the no_photo_layout view, a TextInputLayout with a
 * TextInputEditText, a SlidingLayer, a Toolbar and a title text view. inflate builds the tree and
 * hands its root to bind, which finds the children in a fixed order. It throws with the resource
 * name of the first one missing, so a returned binding has no null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;

public final class ActivityParticipationListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Held as a plain View, so only base View API is available on it without a cast.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final RecyclerView challengeList;

  /**
   * The nested binding built from the view at no_photo_layout; views inside that layout are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final NoRecordLayoutBinding noPhotoLayout;

  @NonNull
  public final TextInputLayout search;

  /**
   * Found from the root independently of search, so bind does not check that this edit text sits
   * inside that input layout.
   */
  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final SlidingLayer slidingLayerforChallenge;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityParticipationListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundOverlay, @NonNull RecyclerView challengeList,
      @NonNull NoRecordLayoutBinding noPhotoLayout, @NonNull TextInputLayout search,
      @NonNull TextInputEditText searchField, @NonNull SlidingLayer slidingLayerforChallenge,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.challengeList = challengeList;
    this.noPhotoLayout = noPhotoLayout;
    this.search = search;
    this.searchField = searchField;
    this.slidingLayerforChallenge = slidingLayerforChallenge;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // CoordinatorLayout; attaching, if requested, comes after.
    View root = inflater.inflate(R.layout.activity_participation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipationListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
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

      id = R.id.no_photo_layout;
      // Found as a plain View and handed to the nested bind; an exception from that call ends this
      // method before search and the later views are looked up.
      View noPhotoLayout = rootView.findViewById(id);
      if (noPhotoLayout == null) {
        break missingId;
      }
      NoRecordLayoutBinding binding_noPhotoLayout = NoRecordLayoutBinding.bind(noPhotoLayout);

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchField;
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

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded; the root passed to bind must be a
      // CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityParticipationListBinding((CoordinatorLayout) rootView, backgroundOverlay,
          challengeList, binding_noPhotoLayout, search, searchField, slidingLayerforChallenge,
          toolbar, toolbarTitle);
    }
    // Only the ID that broke the block is named, for example package:id/searchField, even if views
    // later in the order are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
