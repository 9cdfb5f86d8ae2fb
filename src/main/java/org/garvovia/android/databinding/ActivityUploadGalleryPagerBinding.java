/*
 * Binds the activity_upload_gallery_pager layout. bind checks for the app bar, the ViewPager and
 * the toolbar by ID and packs them with the root into a holder of final fields. inflate is the
 * usual entry point and inflates the layout first. The parent field is not looked up at all; it is
 * the root view itself.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;

public final class ActivityUploadGalleryPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager litterGallery;

  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityUploadGalleryPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager litterGallery,
      @NonNull CoordinatorLayout parent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.litterGallery = litterGallery;
    this.parent = parent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadGalleryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root is always the inflated view; a true
    // flag is handled by the explicit addView.
    View root = inflater.inflate(R.layout.activity_upload_gallery_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadGalleryPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.litterGallery;
      ViewPager litterGallery = rootView.findViewById(id);
      if (litterGallery == null) {
        break missingId;
      }

      // The root doubles as the parent field, so parent and getRoot() refer to the same
      // CoordinatorLayout; this step cannot fail and leaves id unchanged.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      // The generated R constant. The same value serves as the toolbar ID in the other
      // bindings.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUploadGalleryPagerBinding((CoordinatorLayout) rootView, appBarLayout,
          litterGallery, parent, toolbar);
    }
    // id names whichever of the three lookups failed; for example, a missing ViewPager yields a
    // message ending in id/litterGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
