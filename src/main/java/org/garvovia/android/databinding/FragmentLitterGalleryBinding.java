/*
 * Binds the fragment_litter_gallery layout: the root CoordinatorLayout, twelve directly typed
 * child views and two included sub-layouts that are wrapped in their own binding classes. inflate
 * builds the tree and optionally adds it to a parent by hand, then hands it to bind. bind looks
 * the views up in field order and stops at the first missing id with a NullPointerException that
 * names it. The constructor is private, so every instance comes from bind after all fourteen
 * lookups succeed, and each final field is set exactly once.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public final class FragmentLitterGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GarvoviaUploadButton btnTagDelete;

  @NonNull
  public final AppCompatImageView imgAddMultiTag;

  @NonNull
  public final AppCompatImageView imgDelete;

  /**
   * Holds a nested binding rather than a view; the included layout's own children are reached
   * through this object.
   */
  @NonNull
  public final UserAvatarBinding layoutUserAvatar;

  @NonNull
  public final LinearLayout linearUntaagedImages;

  @NonNull
  public final RecyclerView litterGallery;

  /**
   * A second nested binding, built over the view found under the no_photo_layout id.
   */
  @NonNull
  public final ErrorLayoutBinding noPhotoLayout;

  @NonNull
  public final RelativeLayout progressLoader;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final SwitchButton switchUntaggedImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView txtUnTaggedImages;

  private FragmentLitterGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GarvoviaUploadButton btnTagDelete, @NonNull AppCompatImageView imgAddMultiTag,
      @NonNull AppCompatImageView imgDelete, @NonNull UserAvatarBinding layoutUserAvatar,
      @NonNull LinearLayout linearUntaagedImages, @NonNull RecyclerView litterGallery,
      @NonNull ErrorLayoutBinding noPhotoLayout, @NonNull RelativeLayout progressLoader,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull SwitchButton switchUntaggedImages,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView txtUnTaggedImages) {
    this.rootView = rootView;
    this.btnTagDelete = btnTagDelete;
    this.imgAddMultiTag = imgAddMultiTag;
    this.imgDelete = imgDelete;
    this.layoutUserAvatar = layoutUserAvatar;
    this.linearUntaagedImages = linearUntaagedImages;
    this.litterGallery = litterGallery;
    this.noPhotoLayout = noPhotoLayout;
    this.progressLoader = progressLoader;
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
  public static FragmentLitterGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLitterGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so the returned root
    // stays the layout's own CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_litter_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLitterGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnTagDelete;
      // Each cast assumes the view with this id is of the declared class; a view of another class
      // makes the cast throw ClassCastException before the null check runs.
      GarvoviaUploadButton btnTagDelete = (GarvoviaUploadButton) rootView.findViewById(id);
      if (btnTagDelete == null) {
        break missingId;
      }

      id = R.id.imgAddMultiTag;
      AppCompatImageView imgAddMultiTag = (AppCompatImageView) rootView.findViewById(id);
      if (imgAddMultiTag == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      AppCompatImageView imgDelete = (AppCompatImageView) rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layoutUserAvatar;
      // Included layouts are fetched as a plain View and passed to UserAvatarBinding.bind only
      // after the null check, so that call never receives null; any exception it throws passes out
      // of this method unchanged.
      View layoutUserAvatar = rootView.findViewById(id);
      if (layoutUserAvatar == null) {
        break missingId;
      }
      UserAvatarBinding binding_layoutUserAvatar = UserAvatarBinding.bind(layoutUserAvatar);

      id = R.id.linearUntaagedImages;
      LinearLayout linearUntaagedImages = (LinearLayout) rootView.findViewById(id);
      if (linearUntaagedImages == null) {
        break missingId;
      }

      id = R.id.litterGallery;
      RecyclerView litterGallery = (RecyclerView) rootView.findViewById(id);
      if (litterGallery == null) {
        break missingId;
      }

      // The id name no_photo_layout differs from the field name noPhotoLayout, and the error
      // message uses the id form.
      id = R.id.no_photo_layout;
      View noPhotoLayout = rootView.findViewById(id);
      if (noPhotoLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_noPhotoLayout = ErrorLayoutBinding.bind(noPhotoLayout);

      id = R.id.progressLoader;
      RelativeLayout progressLoader = (RelativeLayout) rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      // Here the id is pull_to_refresh while the field is pullToRefresh; a missing view is
      // reported under the id name.
      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.switchUntaggedImages;
      SwitchButton switchUntaggedImages = (SwitchButton) rootView.findViewById(id);
      if (switchUntaggedImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = (AppCompatTextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.txtUnTaggedImages;
      AppCompatTextView txtUnTaggedImages = (AppCompatTextView) rootView.findViewById(id);
      if (txtUnTaggedImages == null) {
        break missingId;
      }

      // The root cast assumes the view passed in is a CoordinatorLayout; binding a child view
      // instead fails here with ClassCastException even when every lookup succeeded.
      return new FragmentLitterGalleryBinding((CoordinatorLayout) rootView, btnTagDelete,
          imgAddMultiTag, imgDelete, binding_layoutUserAvatar, linearUntaagedImages, litterGallery,
          binding_noPhotoLayout, progressLoader, pullToRefresh, switchUntaggedImages, toolbar,
          toolbarTitle, tvCancel, txtUnTaggedImages);
    }
    // Reached only through a break, so id holds the lookup that failed; if switchUntaggedImages is
    // missing, the nine earlier lookups succeeded and the message ends with
    // id/switchUntaggedImages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
