/*
 * Binds grid_gallery_item, a MaterialCardView root holding a gallery image, a selection image and
 * a GarvoviaProgressLayout. inflate creates the tree unattached, adds it to parent if asked, and
 * then calls bind. bind resolves all three IDs in order, throws an exception naming the first one
 * missing, and otherwise builds a holder whose fields never change.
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
import org.garvovia.android.utils.ui.GarvoviaProgressLayout;

public final class GridGalleryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgGallery;

  @NonNull
  public final AppCompatImageView imgGallerySelect;

  @NonNull
  public final GarvoviaProgressLayout progressLayout;

  private GridGalleryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgGallery, @NonNull AppCompatImageView imgGallerySelect,
      @NonNull GarvoviaProgressLayout progressLayout) {
    this.rootView = rootView;
    this.imgGallery = imgGallery;
    this.imgGallerySelect = imgGallerySelect;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID name appears in the crop gallery item, but lookups are limited to this
      // rootView, so the two layouts do not clash.
      id = R.id.imgGallery;
      AppCompatImageView imgGallery = rootView.findViewById(R.id.imgGallery);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgGallerySelect;
      AppCompatImageView imgGallerySelect = rootView.findViewById(R.id.imgGallerySelect);
      if (imgGallerySelect == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the one reported is the earliest in this
      // sequence.
      id = R.id.progressLayout;
      GarvoviaProgressLayout progressLayout = rootView.findViewById(R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      // All three references are non-null at this point; the cast needs a MaterialCardView root.
      return new GridGalleryItemBinding((MaterialCardView) rootView, imgGallery, imgGallerySelect,
          progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
