/*
 * Binds the views of the litter gallery layout to typed, non-null fields so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also be handed an
 * existing root directly. bind looks up nine views by id in a fixed order and wraps the included
 * bottom navigation in its own binding. Only when all nine are found does it build the instance;
 * the first missing id aborts with an exception naming it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaUnderprocessBar;
import org.garvovia.android.utils.ui.GarvoviaUploadButton;

public final class ActivityLitterNewGalleryBinding implements ViewBinding {
  /**
   * Kept at its concrete CoordinatorLayout type so getRoot can return it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding for the included bottom navigation layout rather than the raw view, so its
   * children are reached through that binding.
   */
  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final GarvoviaUploadButton btnTagDelete;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final RecyclerView litterGallery;

  @NonNull
  public final GarvoviaUnderprocessBar garvoviaUnderprocessBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  private ActivityLitterNewGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutBottomNavBinding bottomNavigationView,
      @NonNull GarvoviaUploadButton btnTagDelete, @NonNull AppCompatImageView imgDelete,
      @NonNull RecyclerView litterGallery, @NonNull GarvoviaUnderprocessBar garvoviaUnderprocessBar,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnTagDelete = btnTagDelete;
    this.imgDelete = imgDelete;
    this.litterGallery = litterGallery;
    this.garvoviaUnderprocessBar = garvoviaUnderprocessBar;
    this.pullToRefresh = pullToRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLitterNewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLitterNewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater: the parent, if any, only supplies layout params, and
    // attaching is decided separately just below.
    View root = inflater.inflate(R.layout.activity_litter_new_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLitterNewGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, with id still
    // holding the id that failed; the block's last statement returns, so break is the only way
    // past it.
    missingId: {
      View bottomNavigationView = rootView.findViewById(id = R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }
      LayoutBottomNavBinding binding_bottomNavigationView = LayoutBottomNavBinding.bind(bottomNavigationView);

      GarvoviaUploadButton btnTagDelete = rootView.findViewById(id = R.id.btnTagDelete);
      if (btnTagDelete == null) {
        break missingId;
      }

      AppCompatImageView imgDelete = rootView.findViewById(id = R.id.imgDelete);
      if (imgDelete == null) {
        break missingId;
      }

      RecyclerView litterGallery = rootView.findViewById(id = R.id.litterGallery);
      if (litterGallery == null) {
        break missingId;
      }

      GarvoviaUnderprocessBar garvoviaUnderprocessBar = rootView.findViewById(id = R.id.garvoviaUnderprocessBar);
      if (garvoviaUnderprocessBar == null) {
        break missingId;
      }

      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id = R.id.pull_to_refresh);
      if (pullToRefresh == null) {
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

      AppCompatTextView tvCancel = rootView.findViewById(id = R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the layout's CoordinatorLayout root; any other
      // root type throws ClassCastException here even when all nine children were found.
      return new ActivityLitterNewGalleryBinding((CoordinatorLayout) rootView,
          binding_bottomNavigationView, btnTagDelete, imgDelete, litterGallery,
          garvoviaUnderprocessBar, pullToRefresh, toolbar, toolbarTitle, tvCancel);
    }
    // Lookups run in field order, so the first absent view is the one reported: with imgDelete and
    // tvCancel both missing, id is R.id.imgDelete and the message ends in its full name,
    // package:id/imgDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
