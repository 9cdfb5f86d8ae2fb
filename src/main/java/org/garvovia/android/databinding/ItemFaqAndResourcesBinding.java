/*
 * Binds the item_faq_and_resources layout, whose root is a MaterialCardView, to a field for its
 * image and one for its label. The inflate methods create the views and pass the root to bind,
 * which looks up both children by ID and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemFaqAndResourcesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgResource;

  @NonNull
  public final AppCompatTextView labelResource;

  private ItemFaqAndResourcesBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imgResource, @NonNull AppCompatTextView labelResource) {
    this.rootView = rootView;
    this.imgResource = imgResource;
    this.labelResource = labelResource;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqAndResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqAndResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the card itself is returned; parent only supplies
    // LayoutParams, and the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_faq_and_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqAndResourcesBinding bind(@NonNull View rootView) {
    int id;
    // imgResource is checked before labelResource, so if both are missing the message names
    // imgResource.
    missingId: {
      id = R.id.imgResource;
      AppCompatImageView imgResource = rootView.findViewById(id);
      if (imgResource == null) {
        break missingId;
      }

      id = R.id.labelResource;
      AppCompatTextView labelResource = rootView.findViewById(id);
      if (labelResource == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a MaterialCardView.
      return new ItemFaqAndResourcesBinding((MaterialCardView) rootView, imgResource,
          labelResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
