/*
 * Wraps an inflated review_litter_property_item view tree and keeps direct references to its chip
 * group, add-tag image and heading text. Both inflate overloads inflate the layout and pass its
 * root to bind, which is the only place instances are built. bind looks up each required child in
 * field order and throws on the first one it cannot find, so a returned binding never holds a null
 * child.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import org.garvovia.android.R;

public final class ReviewLitterPropertyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatImageView imgAddTag;

  @NonNull
  public final AppCompatTextView txtHeading;

  private ReviewLitterPropertyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatImageView imgAddTag,
      @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.imgAddTag = imgAddTag;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewLitterPropertyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewLitterPropertyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root and not the parent, which is the
    // view bind must receive; parent still supplies layout params.
    View root = inflater.inflate(R.layout.review_litter_property_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewLitterPropertyItemBinding bind(@NonNull View rootView) {
    // Set again before each lookup, so a break out of the block reports exactly the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.imgAddTag;
      AppCompatImageView imgAddTag = rootView.findViewById(id);
      if (imgAddTag == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      return new ReviewLitterPropertyItemBinding((ConstraintLayout) rootView, chipGroup, imgAddTag,
          txtHeading);
    }
    // getResourceName returns the package:type/entry form, so a layout without the heading gives a
    // message ending in id/txtHeading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
