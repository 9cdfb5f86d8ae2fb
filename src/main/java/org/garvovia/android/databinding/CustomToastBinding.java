/*
 * Binds the custom_toast layout, whose root is a ConstraintLayout exposed twice: through getRoot
 * and as the public customToast field. bind casts the root first, then finds the description text,
 * title text and image by ID in that order, throwing a NullPointerException that names the first
 * one missing. Both inflate overloads finish in bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customToast;

  @NonNull
  public final TextView customToastDescription;

  @NonNull
  public final TextView customToastTitle;

  @NonNull
  public final ImageView titleImage;

  private CustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customToast, @NonNull TextView customToastDescription,
      @NonNull TextView customToastTitle, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.customToast = customToast;
    this.customToastDescription = customToastDescription;
    this.customToastTitle = customToastTitle;
    this.titleImage = titleImage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the customToast view, so no lookup is needed; a root of another type
      // throws ClassCastException here, before any child is checked.
      ConstraintLayout customToast = (ConstraintLayout) rootView;

      // Each id assignment precedes its lookup so the error path after the block reports the view
      // that failed.
      id = R.id.customToastDescription;
      TextView customToastDescription = rootView.findViewById(id);
      if (customToastDescription == null) {
        break missingId;
      }

      id = R.id.customToastTitle;
      TextView customToastTitle = rootView.findViewById(id);
      if (customToastTitle == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new CustomToastBinding((ConstraintLayout) rootView, customToast,
          customToastDescription, customToastTitle, titleImage);
    }
    // Reached only by a break; id still holds the failing lookup's ID, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
