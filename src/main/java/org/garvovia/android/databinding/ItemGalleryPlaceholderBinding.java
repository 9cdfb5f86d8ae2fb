/*
 * Binds the item_gallery_placeholder layout, a LinearLayout holding an error image and error text.
 * inflate creates the views and hands the root to bind, which finds imgError and tvError by ID and
 * throws a NullPointerException naming the first absent one.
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
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ItemGalleryPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final LinearLayout llErrorContainer;

  @NonNull
  public final AppCompatTextView tvError;

  private ItemGalleryPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgError, @NonNull LinearLayout llErrorContainer,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.llErrorContainer = llErrorContainer;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout itself; when attachToParent is true it
    // is added to parent afterwards, and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_gallery_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgError;
      AppCompatImageView imgError = rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      // llErrorContainer is the root view itself, not a looked-up child, so it can never be
      // missing and id is left unchanged; the cast throws ClassCastException for a root that is
      // not a LinearLayout, before tvError is searched.
      LinearLayout llErrorContainer = (LinearLayout) rootView;

      id = R.id.tvError;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new ItemGalleryPlaceholderBinding((LinearLayout) rootView, imgError, llErrorContainer,
          tvError);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
