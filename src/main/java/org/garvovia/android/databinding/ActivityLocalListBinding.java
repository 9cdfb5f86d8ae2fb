/*
 * Binds the local list layout to typed, non-null fields: a challenge list, a search input, a
 * sliding layer with a background overlay, a toolbar, and an included layout for the empty state.
 * Both inflate methods end in bind, which looks up eight views by id in field order. It wraps the
 * included empty-state root in its own binding and constructs the instance only once every lookup
 * succeeds. Otherwise it throws an exception that names the first missing id.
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

public final class ActivityLocalListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View because bind needs nothing more specific from it.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final RecyclerView challengeList;

  /**
   * A binding over the included empty-state layout, found under the id no_photo_layout, not the
   * view itself.
   */
  @NonNull
  public final NoRecordLayoutBinding noPhotoLayout;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final SlidingLayer slidingLayerforChallenge;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private: only bind creates instances, after checking every view for null.
   */
  private ActivityLocalListBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only lends layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.activity_local_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here to the error path with id still set to the failed id.
    missingId: {
      View backgroundOverlay = rootView.findViewById(id = R.id.background_overlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      RecyclerView challengeList = rootView.findViewById(id = R.id.challengeList);
      if (challengeList == null) {
        break missingId;
      }

      View no_photo_layout = rootView.findViewById(id = R.id.no_photo_layout);
      if (no_photo_layout == null) {
        break missingId;
      }
      // Only the included root's presence is checked at this level; the nested binding is built
      // from it.
      NoRecordLayoutBinding binding_noPhotoLayout = NoRecordLayoutBinding.bind(no_photo_layout);

      TextInputLayout search = rootView.findViewById(id = R.id.search);
      if (search == null) {
        break missingId;
      }

      TextInputEditText searchField = rootView.findViewById(id = R.id.searchField);
      if (searchField == null) {
        break missingId;
      }

      SlidingLayer slidingLayerforChallenge = rootView.findViewById(id = R.id.slidingLayerforChallenge);
      if (slidingLayerforChallenge == null) {
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      AppCompatTextView toolbarTitle = rootView.findViewById(id = R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Requires the root handed to bind to be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityLocalListBinding((CoordinatorLayout) rootView, backgroundOverlay,
          challengeList, binding_noPhotoLayout, search, searchField, slidingLayerforChallenge,
          toolbar, toolbarTitle);
    }
    // When search and toolbar are both absent, search is looked up first, so id is R.id.search and
    // the message ends in package:id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
