/*
 * Binds grid_crop_gallery_item, a MaterialCardView root holding one image view, imgGallery.
 * inflate builds the tree and passes it to bind, which needs only that single lookup to succeed
 * before constructing the holder.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.garvovia.android.R;

public final class GridCropGalleryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgGallery;

  private GridCropGalleryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgGallery) {
    this.rootView = rootView;
    this.imgGallery = imgGallery;
  }

  /**
   * Returns the MaterialCardView type, so callers get card methods without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCropGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCropGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_crop_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridCropGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgGallery;
      // findViewById searches the whole subtree of rootView, so the image may be nested at any
      // depth inside the card.
      AppCompatImageView imgGallery = rootView.findViewById(R.id.imgGallery);
      if (imgGallery == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a MaterialCardView.
      return new GridCropGalleryItemBinding((MaterialCardView) rootView, imgGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
