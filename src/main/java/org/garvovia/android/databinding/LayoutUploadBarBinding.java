/*
 * Binds an upload bar layout: a RelativeLayout root with an action button container, three images,
 * a GarvoviaProgressLayout and five text views, each kept as a public final field. inflate creates
 * the tree and passes it to bind. bind looks the children up one at a time in a fixed order and
 * stops at the first one that is absent. That id is resolved to its resource name and thrown in a
 * NullPointerException, so only one missing view is reported per failure, even when several are
 * absent. Each bind call searches the tree afresh and returns a new binding.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaProgressLayout;

public final class LayoutUploadBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerActionBtn;

  @NonNull
  public final AppCompatImageView imgCompletionCross;

  @NonNull
  public final AppCompatImageView imgCompletionTick;

  @NonNull
  public final AppCompatImageView imgLiterPhoto;

  @NonNull
  public final GarvoviaProgressLayout progressLayout;

  @NonNull
  public final AppCompatTextView tvAddTag;

  @NonNull
  public final AppCompatTextView tvCheckoutGallery;

  @NonNull
  public final AppCompatTextView tvCompletionUploadText;

  @NonNull
  public final AppCompatTextView tvRetryAgain;

  @NonNull
  public final AppCompatTextView tvUploadText;

  private LayoutUploadBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerActionBtn,
      @NonNull AppCompatImageView imgCompletionCross,
      @NonNull AppCompatImageView imgCompletionTick, @NonNull AppCompatImageView imgLiterPhoto,
      @NonNull GarvoviaProgressLayout progressLayout, @NonNull AppCompatTextView tvAddTag,
      @NonNull AppCompatTextView tvCheckoutGallery,
      @NonNull AppCompatTextView tvCompletionUploadText, @NonNull AppCompatTextView tvRetryAgain,
      @NonNull AppCompatTextView tvUploadText) {
    // The constructor only stores the views. Because it is private, instances come only from bind,
    // which has already checked that each view is non-null.
    this.rootView = rootView;
    this.containerActionBtn = containerActionBtn;
    this.imgCompletionCross = imgCompletionCross;
    this.imgCompletionTick = imgCompletionTick;
    this.imgLiterPhoto = imgLiterPhoto;
    this.progressLayout = progressLayout;
    this.tvAddTag = tvAddTag;
    this.tvCheckoutGallery = tvCheckoutGallery;
    this.tvCompletionUploadText = tvCompletionUploadText;
    this.tvRetryAgain = tvRetryAgain;
    this.tvUploadText = tvUploadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false for the inflater, so the returned view is the layout root itself
    // rather than the parent. Attaching is done by hand just after.
    View root = inflater.inflate(R.layout.layout_upload_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadBarBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run from the container first to tvUploadText last. If both imgLiterPhoto and
      // tvAddTag were absent, for example, the error would name imgLiterPhoto.
      id = R.id.container_action_btn;
      RelativeLayout containerActionBtn = rootView.findViewById(id);
      if (containerActionBtn == null) {
        break missingId;
      }

      id = R.id.imgCompletionCross;
      AppCompatImageView imgCompletionCross = rootView.findViewById(id);
      if (imgCompletionCross == null) {
        break missingId;
      }

      id = R.id.imgCompletionTick;
      AppCompatImageView imgCompletionTick = rootView.findViewById(id);
      if (imgCompletionTick == null) {
        break missingId;
      }

      id = R.id.imgLiterPhoto;
      AppCompatImageView imgLiterPhoto = rootView.findViewById(id);
      if (imgLiterPhoto == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // The view under this id must be a GarvoviaProgressLayout. A view of another class makes
      // this assignment throw ClassCastException instead of reaching the missing-id message.
      GarvoviaProgressLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tvAddTag;
      AppCompatTextView tvAddTag = rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tvCheckoutGallery;
      AppCompatTextView tvCheckoutGallery = rootView.findViewById(id);
      if (tvCheckoutGallery == null) {
        break missingId;
      }

      id = R.id.tvCompletionUploadText;
      AppCompatTextView tvCompletionUploadText = rootView.findViewById(id);
      if (tvCompletionUploadText == null) {
        break missingId;
      }

      id = R.id.tvRetryAgain;
      AppCompatTextView tvRetryAgain = rootView.findViewById(id);
      if (tvRetryAgain == null) {
        break missingId;
      }

      id = R.id.tvUploadText;
      AppCompatTextView tvUploadText = rootView.findViewById(id);
      if (tvUploadText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. A root of another class passes all ten
      // lookups and then throws ClassCastException rather than the missing-id error.
      return new LayoutUploadBarBinding((RelativeLayout) rootView, containerActionBtn,
          imgCompletionCross, imgCompletionTick, imgLiterPhoto, progressLayout, tvAddTag,
          tvCheckoutGallery, tvCompletionUploadText, tvRetryAgain, tvUploadText);
    }
    // The name is resolved through the root view's resources, so an id with no resource name fails
    // here instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
