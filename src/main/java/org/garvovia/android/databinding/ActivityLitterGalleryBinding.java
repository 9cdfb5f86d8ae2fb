/*
 * Gives typed access to the views of the activity_litter_gallery layout, whose root is a
 * CoordinatorLayout. The inflate methods inflate that layout and pass its root to bind. bind looks
 * up thirteen required views in a fixed order and wraps the bottom navigation include and the
 * no_photo_layout include in their own binding objects. It builds the instance only when every
 * lookup succeeded; the first absent view aborts binding with a NullPointerException that carries
 * its resource name.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.suke.widget.SwitchButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaUploadButton;

public final class ActivityLitterGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final GarvoviaUploadButton btnTagDelete;

  @NonNull
  public final AppCompatImageView imgAddMultiTag;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final LinearLayout linearUntaagedImages;

  @NonNull
  public final RecyclerView litterGallery;

  /**
   * A nested ErrorLayoutBinding over the view with ID no_photo_layout. Its inner views are reached
   * through this object, not through a plain View.
   */
  @NonNull
  public final ErrorLayoutBinding noPhotoLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final SwitchButton switchUntaggedImages;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a text view here. The field with the same name in ActivityLandingLoginBinding is an
   * image view; the two are unrelated despite the shared name.
   */
  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView txtUnTaggedImages;

  /**
   * Private: only bind calls it, and only after all thirteen references have been found. It stores
   * the arguments without checking them.
   */
  private ActivityLitterGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutBottomNavBinding bottomNavigationView,
      @NonNull GarvoviaUploadButton btnTagDelete, @NonNull AppCompatImageView imgAddMultiTag,
      @NonNull AppCompatImageView imgDelete, @NonNull LinearLayout linearUntaagedImages,
      @NonNull RecyclerView litterGallery, @NonNull ErrorLayoutBinding noPhotoLayout,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull SwitchButton switchUntaggedImages,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView txtUnTaggedImages) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnTagDelete = btnTagDelete;
    this.imgAddMultiTag = imgAddMultiTag;
    this.imgDelete = imgDelete;
    this.linearUntaagedImages = linearUntaagedImages;
    this.litterGallery = litterGallery;
    this.noPhotoLayout = noPhotoLayout;
    this.pullToRefresh = pullToRefresh;
    this.switchUntaggedImages = switchUntaggedImages;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
    this.txtUnTaggedImages = txtUnTaggedImages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLitterGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLitterGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToRoot false, root is the
    // CoordinatorLayout itself, not the parent. If attachToParent is true the view is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_litter_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLitterGalleryBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      View bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      LayoutBottomNavBinding bindingBottomNavigationView =
          LayoutBottomNavBinding.bind(bottomNavigationView);

      id = R.id.btnTagDelete;
      GarvoviaUploadButton btnTagDelete = rootView.findViewById(id);
      if (btnTagDelete == null) {
        break missingId;
      }

      id = R.id.imgAddMultiTag;
      AppCompatImageView imgAddMultiTag = rootView.findViewById(id);
      if (imgAddMultiTag == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      AppCompatImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.linearUntaagedImages;
      LinearLayout linearUntaagedImages = rootView.findViewById(id);
      if (linearUntaagedImages == null) {
        break missingId;
      }

      id = R.id.litterGallery;
      RecyclerView litterGallery = rootView.findViewById(id);
      if (litterGallery == null) {
        break missingId;
      }

      id = R.id.no_photo_layout;
      // Held as a plain View because only the included layout's binding uses it. The next line
      // wraps it, once the null check has passed.
      View noPhotoLayout = rootView.findViewById(id);
      if (noPhotoLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding bindingNoPhotoLayout = ErrorLayoutBinding.bind(noPhotoLayout);

      // Some ID names differ from the field names, for example R.id.pull_to_refresh for
      // pullToRefresh and R.id.toolbar_title for toolbarTitle. Search by the ID when tracing a
      // missing-view error.
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.switchUntaggedImages;
      SwitchButton switchUntaggedImages = rootView.findViewById(id);
      if (switchUntaggedImages == null) {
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

      // Example: if the layout lacks tvCancel but has every earlier view, the eleven earlier
      // lookups succeed and id is R.id.tvCancel at the break. The message names that ID, and
      // txtUnTaggedImages is never checked.
      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.txtUnTaggedImages;
      AppCompatTextView txtUnTaggedImages = rootView.findViewById(id);
      if (txtUnTaggedImages == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException, even after
      // every view was found.
      return new ActivityLitterGalleryBinding((CoordinatorLayout) rootView,
          bindingBottomNavigationView, btnTagDelete, imgAddMultiTag, imgDelete,
          linearUntaagedImages, litterGallery, bindingNoPhotoLayout, pullToRefresh,
          switchUntaggedImages, toolbar, toolbarTitle, tvCancel, txtUnTaggedImages);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
