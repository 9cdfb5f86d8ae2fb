/*
 * Holds typed references to the views of the item_new_gallery_header layout: a ConstraintLayout
 * root with a circular progress view, two filter cards with text inputs, progress and review
 * labels, and error and placeholder views. Both inflate overloads end in bind. bind looks up each
 * of the twelve views by ID and hands them to the private constructor, so every built instance has
 * all fields non-null. If any view is absent, bind throws instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

import org.garvovia.android.R;

public final class ItemNewGalleryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView circularProgressView;

  @NonNull
  public final AppCompatTextView filterHeading;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final TextInputEditText labelFilter;

  @NonNull
  public final TextInputEditText labelSegmentFilter;

  @NonNull
  public final AppCompatTextView lblPercent;

  @NonNull
  public final AppCompatTextView lblReviewed;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView txtProgressValue;

  @NonNull
  public final MaterialCardView viewFilter;

  @NonNull
  public final LinearLayout viewPlaceholder;

  @NonNull
  public final MaterialCardView viewSegmentFilter;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null; the fields are final, so these references stay fixed for the life of the
   * binding.
   */
  private ItemNewGalleryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView circularProgressView, @NonNull AppCompatTextView filterHeading,
      @NonNull AppCompatImageView imgError, @NonNull TextInputEditText labelFilter,
      @NonNull TextInputEditText labelSegmentFilter, @NonNull AppCompatTextView lblPercent,
      @NonNull AppCompatTextView lblReviewed, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView txtProgressValue, @NonNull MaterialCardView viewFilter,
      @NonNull LinearLayout viewPlaceholder, @NonNull MaterialCardView viewSegmentFilter) {
    this.rootView = rootView;
    this.circularProgressView = circularProgressView;
    this.filterHeading = filterHeading;
    this.imgError = imgError;
    this.labelFilter = labelFilter;
    this.labelSegmentFilter = labelSegmentFilter;
    this.lblPercent = lblPercent;
    this.lblReviewed = lblReviewed;
    this.tvError = tvError;
    this.txtProgressValue = txtProgressValue;
    this.viewFilter = viewFilter;
    this.viewPlaceholder = viewPlaceholder;
    this.viewSegmentFilter = viewSegmentFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGalleryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGalleryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params from it; attachment is
    // always false here and done separately below, so that inflate returns the layout's own root
    // for bind rather than the parent.
    View root = inflater.inflate(R.layout.item_new_gallery_header, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGalleryHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.circularProgressView;
      // findViewById searches rootView and all of its descendants, so each view may sit at any
      // depth in the layout.
      CircularProgressView circularProgressView = rootView.findViewById(id);
      if (circularProgressView == null) {
        break missingId;
      }

      id = R.id.filter_heading;
      AppCompatTextView filterHeading = rootView.findViewById(id);
      if (filterHeading == null) {
        break missingId;
      }

      id = R.id.imgError;
      AppCompatImageView imgError = rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.labelFilter;
      TextInputEditText labelFilter = rootView.findViewById(id);
      if (labelFilter == null) {
        break missingId;
      }

      id = R.id.labelSegmentFilter;
      TextInputEditText labelSegmentFilter = rootView.findViewById(id);
      if (labelSegmentFilter == null) {
        break missingId;
      }

      id = R.id.lblPercent;
      AppCompatTextView lblPercent = rootView.findViewById(id);
      if (lblPercent == null) {
        break missingId;
      }

      id = R.id.lblReviewed;
      AppCompatTextView lblReviewed = rootView.findViewById(id);
      if (lblReviewed == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.txtProgressValue;
      AppCompatTextView txtProgressValue = rootView.findViewById(id);
      if (txtProgressValue == null) {
        break missingId;
      }

      id = R.id.view_filter;
      MaterialCardView viewFilter = rootView.findViewById(id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.viewPlaceholder;
      LinearLayout viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_segment_filter;
      MaterialCardView viewSegmentFilter = rootView.findViewById(id);
      if (viewSegmentFilter == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of any other type
      // would fail here with ClassCastException, after all twelve lookups had passed.
      return new ItemNewGalleryHeaderBinding((ConstraintLayout) rootView, circularProgressView,
          filterHeading, imgError, labelFilter, labelSegmentFilter, lblPercent, lblReviewed,
          tvError, txtProgressValue, viewFilter, viewPlaceholder, viewSegmentFilter);
    }
    // For example, if view_filter is absent, the first nine lookups succeed, id is left at
    // R.id.view_filter, and getResourceName turns it into the full name in package:type/entry
    // form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
