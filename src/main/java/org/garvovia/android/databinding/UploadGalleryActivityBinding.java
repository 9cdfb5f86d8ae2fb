/*
 * Holds typed references to the views of the upload_gallery_activity layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind, which checks fifteen ids in a fixed
 * order. bind then either returns a filled holder or throws with the name of the first missing id.
 * The view found under no_photo_layout is wrapped in its own ErrorLayoutBinding, so callers reach
 * its inner views through noPhotoLayout. The object stores only references and has no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaUploadButton;

public final class UploadGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumContainerView;

  @NonNull
  public final ConstraintLayout albumsView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GarvoviaUploadButton btnUpload;

  @NonNull
  public final AppCompatImageView fabUpload;

  @NonNull
  public final AppCompatImageView imgDownload;

  @NonNull
  public final AppCompatImageView imgMove;

  @NonNull
  public final AppCompatImageView imgTrash;

  /**
   * Unlike the other fields, this holds a binding rather than a view. It wraps the view found
   * under no_photo_layout.
   */
  @NonNull
  public final ErrorLayoutBinding noPhotoLayout;

  @NonNull
  public final RecyclerView rvGalleryList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLitterMoveInfo;

  @NonNull
  public final AppCompatTextView tvLitterType;

  /**
   * The constructor is private, so instances come only from bind. The arguments are already
   * checked and follow field order.
   */
  private UploadGalleryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumContainerView, @NonNull ConstraintLayout albumsView,
      @NonNull AppBarLayout appBarLayout, @NonNull GarvoviaUploadButton btnUpload,
      @NonNull AppCompatImageView fabUpload, @NonNull AppCompatImageView imgDownload,
      @NonNull AppCompatImageView imgMove, @NonNull AppCompatImageView imgTrash,
      @NonNull ErrorLayoutBinding noPhotoLayout, @NonNull RecyclerView rvGalleryList,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvLitterMoveInfo,
      @NonNull AppCompatTextView tvLitterType) {
    this.rootView = rootView;
    this.albumContainerView = albumContainerView;
    this.albumsView = albumsView;
    this.appBarLayout = appBarLayout;
    this.btnUpload = btnUpload;
    this.fabUpload = fabUpload;
    this.imgDownload = imgDownload;
    this.imgMove = imgMove;
    this.imgTrash = imgTrash;
    this.noPhotoLayout = noPhotoLayout;
    this.rvGalleryList = rvGalleryList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
    this.tvLitterMoveInfo = tvLitterMoveInfo;
    this.tvLitterType = tvLitterType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. With false, the inflater
    // returns the inflated LinearLayout rather than the parent, and the optional attach is done by
    // addView below.
    View root = inflater.inflate(R.layout.upload_gallery_activity, parent, false);
    // A true flag needs a parent that is not null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadGalleryActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Any failed lookup breaks past the return, and id still holds the id just tried. For example,
    // if btnUpload is found but fabUpload is not, id equals R.id.fabUpload at the break, so the
    // thrown message names fabUpload.
    missingId: {
      id = R.id.albumContainerView;
      LinearLayout albumContainerView = rootView.findViewById(id);
      if (albumContainerView == null) {
        break missingId;
      }

      id = R.id.albumsView;
      ConstraintLayout albumsView = rootView.findViewById(id);
      if (albumsView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      GarvoviaUploadButton btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.fabUpload;
      AppCompatImageView fabUpload = rootView.findViewById(id);
      if (fabUpload == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      AppCompatImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgMove;
      AppCompatImageView imgMove = rootView.findViewById(id);
      if (imgMove == null) {
        break missingId;
      }

      id = R.id.imgTrash;
      AppCompatImageView imgTrash = rootView.findViewById(id);
      if (imgTrash == null) {
        break missingId;
      }

      id = R.id.no_photo_layout;
      // This is looked up as a plain View because only the nested binding needs its concrete type.
      // The null check must come first so the bind call below never receives null.
      View noPhotoLayout = rootView.findViewById(id);
      if (noPhotoLayout == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the sequence, before the remaining lookups.
      // That work is still done when a later id turns out to be missing and the method throws.
      ErrorLayoutBinding binding_noPhotoLayout = ErrorLayoutBinding.bind(noPhotoLayout);

      id = R.id.rvGalleryList;
      RecyclerView rvGalleryList = rootView.findViewById(id);
      if (rvGalleryList == null) {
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

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLitterMoveInfo;
      AppCompatTextView tvLitterMoveInfo = rootView.findViewById(id);
      if (tvLitterMoveInfo == null) {
        break missingId;
      }

      id = R.id.tvLitterType;
      AppCompatTextView tvLitterType = rootView.findViewById(id);
      if (tvLitterType == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups succeed. The cast to LinearLayout matches
      // getRoot; any other root type throws ClassCastException. The nested binding, not the raw
      // view, fills the noPhotoLayout slot.
      return new UploadGalleryActivityBinding((LinearLayout) rootView, albumContainerView,
          albumsView, appBarLayout, btnUpload, fabUpload, imgDownload, imgMove, imgTrash,
          binding_noPhotoLayout, rvGalleryList, toolbar, toolbarTitle, tvCancel, tvLitterMoveInfo,
          tvLitterType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
