/*
 * Binds the error_layout layout, whose LinearLayout root doubles as the llErrorContainer field, to
 * its image and text views. bind checks imgError, casts the root, then checks tvError, throwing a
 * NullPointerException naming the first missing view. FragmentCampaignListingBinding calls bind on
 * a child view it found by ID, so the root passed in need not be a whole inflated layout.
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

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final LinearLayout llErrorContainer;

  @NonNull
  public final AppCompatTextView tvError;

  private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgError,
      @NonNull LinearLayout llErrorContainer, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.llErrorContainer = llErrorContainer;
    this.tvError = tvError;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgError;
      AppCompatImageView imgError = rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      // No lookup: the container is the root itself, so a root that is not a LinearLayout throws
      // ClassCastException here, after imgError has been found.
      LinearLayout llErrorContainer = (LinearLayout) rootView;

      id = R.id.tvError;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((LinearLayout) rootView, imgError, llErrorContainer, tvError);
    }
    // id is the last ID assigned before the break, e.g. R.id.tvError when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
