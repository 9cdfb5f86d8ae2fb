/*
 * Binds grid_litter_gallery, a MaterialCardView root containing an image, two more images named
 * imgGallerySelect and imgTaggedSelect, and the text view textViewLitterCount. Both inflate
 * overloads end in bind, which resolves the four IDs in a fixed order inside a labelled block. It
 * throws a NullPointerException naming the first missing ID, and otherwise builds a holder whose
 * fields never change.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.garvovia.android.R;

public final class GridLitterGalleryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgGallery;

  @NonNull
  public final AppCompatImageView imgGallerySelect;

  @NonNull
  public final AppCompatImageView imgTaggedSelect;

  /**
   * Bound from the layout ID text_view_litter_count; the field name is its camel-case form.
   */
  @NonNull
  public final AppCompatTextView textViewLitterCount;

  private GridLitterGalleryBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgGallery, @NonNull AppCompatImageView imgGallerySelect,
      @NonNull AppCompatImageView imgTaggedSelect,
      @NonNull AppCompatTextView textViewLitterCount) {
    this.rootView = rootView;
    this.imgGallery = imgGallery;
    this.imgGallerySelect = imgGallerySelect;
    this.imgTaggedSelect = imgTaggedSelect;
    this.textViewLitterCount = textViewLitterCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLitterGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLitterGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it,
    // because inflate with true would return parent instead of the root.
    View root = inflater.inflate(R.layout.grid_litter_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLitterGalleryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the message below names exactly that view.
    int id;
    missingId: {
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

      // Order matters only for error reporting: if imgTaggedSelect and the count text are both
      // absent, the message names imgTaggedSelect.
      id = R.id.imgTaggedSelect;
      AppCompatImageView imgTaggedSelect = rootView.findViewById(R.id.imgTaggedSelect);
      if (imgTaggedSelect == null) {
        break missingId;
      }

      id = R.id.text_view_litter_count;
      AppCompatTextView textViewLitterCount = rootView.findViewById(R.id.text_view_litter_count);
      if (textViewLitterCount == null) {
        break missingId;
      }

      return new GridLitterGalleryBinding((MaterialCardView) rootView, imgGallery, imgGallerySelect,
          imgTaggedSelect, textViewLitterCount);
    }
    // The name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
