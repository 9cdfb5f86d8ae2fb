/*
 * Holds typed references to the views of one challenge slider item, whose top-level view must be a
 * FrameLayout. Both inflate overloads create the layout detached from any parent, attach it by
 * hand only when asked, and pass the layout's own root to bind. bind looks up each required id
 * beneath that root in a fixed order and throws with the first absent id's resource name.
 * Otherwise it casts the root to FrameLayout and builds the binding through the private
 * constructor, so each public field refers to a found view.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

/**
 * Each instance wraps one inflated copy of the item layout; separate inflate calls produce
 * separate view trees and separate bindings.
 */
public final class LayoutChallengeSliderItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; bind performs the single cast
   * when it builds the instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout completedView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatImageView imageViewBookmark;

  @NonNull
  public final AppCompatImageView imageViewBottomLogo;

  @NonNull
  public final CardView imageViewBottomLogoFrame;

  @NonNull
  public final AppCompatImageView imageViewHeader;

  @NonNull
  public final AppCompatImageView imageViewLogo;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackgroundBlackOverlay;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackgroundOverlay;

  @NonNull
  public final AppCompatImageView imgNotifications;

  @NonNull
  public final AppCompatTextView locationDescription;

  @NonNull
  public final AppCompatImageView locationLogo;

  @NonNull
  public final CardView logoFrame;

  @NonNull
  public final AppCompatTextView overall;

  @NonNull
  public final AppCompatImageView participateLogo;

  @NonNull
  public final AppCompatTextView participationTotal;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewDateRange;

  @NonNull
  public final AppCompatTextView textViewDateRangeTop;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewDistance;

  @NonNull
  public final AppCompatTextView textViewPickupCount;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewTotalPickupCount;

  /**
   * Private; only bind calls it. Many neighbouring parameters share AppCompatImageView or
   * AppCompatTextView, so the call in bind must keep this exact order, because a swap would still
   * compile and bind fields to the wrong views.
   */
  private LayoutChallengeSliderItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout completedView, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatImageView imageViewBookmark,
      @NonNull AppCompatImageView imageViewBottomLogo,
      @NonNull CardView imageViewBottomLogoFrame, @NonNull AppCompatImageView imageViewHeader,
      @NonNull AppCompatImageView imageViewLogo,
      @NonNull AppCompatImageView imageviewHeaderBackgroundBlackOverlay,
      @NonNull AppCompatImageView imageviewHeaderBackgroundOverlay,
      @NonNull AppCompatImageView imgNotifications, @NonNull AppCompatTextView locationDescription,
      @NonNull AppCompatImageView locationLogo, @NonNull CardView logoFrame,
      @NonNull AppCompatTextView overall, @NonNull AppCompatImageView participateLogo,
      @NonNull AppCompatTextView participationTotal, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textViewDateRange,
      @NonNull AppCompatTextView textViewDateRangeTop,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewDistance,
      @NonNull AppCompatTextView textViewPickupCount, @NonNull AppCompatTextView textViewTitle,
      @NonNull AppCompatTextView textViewTotalPickupCount) {
    this.rootView = rootView;
    this.completedView = completedView;
    this.constraintContainer = constraintContainer;
    this.imageViewBookmark = imageViewBookmark;
    this.imageViewBottomLogo = imageViewBottomLogo;
    this.imageViewBottomLogoFrame = imageViewBottomLogoFrame;
    this.imageViewHeader = imageViewHeader;
    this.imageViewLogo = imageViewLogo;
    this.imageviewHeaderBackgroundBlackOverlay = imageviewHeaderBackgroundBlackOverlay;
    this.imageviewHeaderBackgroundOverlay = imageviewHeaderBackgroundOverlay;
    this.imgNotifications = imgNotifications;
    this.locationDescription = locationDescription;
    this.locationLogo = locationLogo;
    this.logoFrame = logoFrame;
    this.overall = overall;
    this.participateLogo = participateLogo;
    this.participationTotal = participationTotal;
    this.progressBar = progressBar;
    this.textViewDateRange = textViewDateRange;
    this.textViewDateRangeTop = textViewDateRangeTop;
    this.textViewDescription = textViewDescription;
    this.textViewDistance = textViewDistance;
    this.textViewPickupCount = textViewPickupCount;
    this.textViewTitle = textViewTitle;
    this.textViewTotalPickupCount = textViewTotalPickupCount;
  }

  /**
   * Narrows the View return type declared by ViewBinding to FrameLayout, letting callers add to or
   * lay out the item root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; because no parent is given, the root
   * gets no layout params from one, so its layout_ attributes take no effect until it is added
   * somewhere with its own params.
   */
  @NonNull
  public static LayoutChallengeSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true the call
   * reaches parent.addView and needs a real container.
   */
  @NonNull
  public static LayoutChallengeSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: a non-null parent still
    // supplies layout params for the root, and the call returns the layout's own root rather than
    // the parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.layout_challenge_slider_item, parent, false);
    if (attachToParent) {
      // Appends the root, already carrying its layout params, as the parent's last child.
      parent.addView(root);
    }
    // Runs after attaching, but searches only root's subtree, so other children of parent can
    // never satisfy a lookup.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding every id below. A view of the wrong class under a
   * required id fails with ClassCastException from the generic findViewById, not with the
   * missing-view message.
   */
  @NonNull
  public static LayoutChallengeSliderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The block ends at the first null result: the break skips the remaining lookups and the
    // return, leaving id set to the failing id. If progressBar is missing, for example, the ids
    // after it are never looked up and the message names the progressBar id.
    missingId: {
      id = R.id.completedView;
      LinearLayout completedView = rootView.findViewById(R.id.completedView);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = rootView.findViewById(R.id.constraint_container);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.imageView_bookmark;
      AppCompatImageView imageViewBookmark = rootView.findViewById(R.id.imageView_bookmark);
      if (imageViewBookmark == null) {
        break missingId;
      }

      id = R.id.imageView_bottom_logo;
      AppCompatImageView imageViewBottomLogo = rootView.findViewById(R.id.imageView_bottom_logo);
      if (imageViewBottomLogo == null) {
        break missingId;
      }

      id = R.id.imageView_bottom_logo_frame;
      CardView imageViewBottomLogoFrame = rootView.findViewById(R.id.imageView_bottom_logo_frame);
      if (imageViewBottomLogoFrame == null) {
        break missingId;
      }

      id = R.id.imageView_header;
      AppCompatImageView imageViewHeader = rootView.findViewById(R.id.imageView_header);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      AppCompatImageView imageViewLogo = rootView.findViewById(R.id.imageView_logo);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_black_overlay;
      AppCompatImageView imageviewHeaderBackgroundBlackOverlay = rootView.findViewById(R.id.imageview_header_background_black_overlay);
      if (imageviewHeaderBackgroundBlackOverlay == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_overlay;
      AppCompatImageView imageviewHeaderBackgroundOverlay = rootView.findViewById(R.id.imageview_header_background_overlay);
      if (imageviewHeaderBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      AppCompatImageView imgNotifications = rootView.findViewById(R.id.imgNotifications);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.location_description;
      AppCompatTextView locationDescription = rootView.findViewById(R.id.location_description);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_logo;
      AppCompatImageView locationLogo = rootView.findViewById(R.id.location_logo);
      if (locationLogo == null) {
        break missingId;
      }

      id = R.id.logoFrame;
      CardView logoFrame = rootView.findViewById(R.id.logoFrame);
      if (logoFrame == null) {
        break missingId;
      }

      id = R.id.overall;
      AppCompatTextView overall = rootView.findViewById(R.id.overall);
      if (overall == null) {
        break missingId;
      }

      id = R.id.participate_logo;
      AppCompatImageView participateLogo = rootView.findViewById(R.id.participate_logo);
      if (participateLogo == null) {
        break missingId;
      }

      id = R.id.participation_total;
      AppCompatTextView participationTotal = rootView.findViewById(R.id.participation_total);
      if (participationTotal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_date_range;
      AppCompatTextView textViewDateRange = rootView.findViewById(R.id.textView_date_range);
      if (textViewDateRange == null) {
        break missingId;
      }

      id = R.id.textView_date_range_top;
      AppCompatTextView textViewDateRangeTop = rootView.findViewById(R.id.textView_date_range_top);
      if (textViewDateRangeTop == null) {
        break missingId;
      }

      id = R.id.textView_description;
      AppCompatTextView textViewDescription = rootView.findViewById(R.id.textView_description);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_distance;
      AppCompatTextView textViewDistance = rootView.findViewById(R.id.textView_distance);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textView_pickup_count;
      AppCompatTextView textViewPickupCount = rootView.findViewById(R.id.textView_pickup_count);
      if (textViewPickupCount == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = rootView.findViewById(R.id.textView_title);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textView_total_pickup_count;
      AppCompatTextView textViewTotalPickupCount = rootView.findViewById(R.id.textView_total_pickup_count);
      if (textViewTotalPickupCount == null) {
        break missingId;
      }

      // The FrameLayout cast is made only after every lookup succeeds, so a root of another class
      // that holds all the ids fails here with ClassCastException rather than with the
      // missing-view message.
      return new LayoutChallengeSliderItemBinding((FrameLayout) rootView, completedView,
          constraintContainer, imageViewBookmark, imageViewBottomLogo, imageViewBottomLogoFrame,
          imageViewHeader, imageViewLogo, imageviewHeaderBackgroundBlackOverlay,
          imageviewHeaderBackgroundOverlay, imgNotifications, locationDescription, locationLogo,
          logoFrame, overall, participateLogo, participationTotal, progressBar, textViewDateRange,
          textViewDateRangeTop, textViewDescription, textViewDistance, textViewPickupCount,
          textViewTitle, textViewTotalPickupCount);
    }
    // Converts the numeric id to its package:type/entry resource name; id is always assigned
    // because the block's first statement sets it before any break can happen.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a binding, so no instance ever holds a null field; callers learn only the
    // first missing id even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
