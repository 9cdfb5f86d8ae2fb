/*
 * Binds the layout_global_challenge tree, rooted at a CardView, to final typed fields for its
 * layouts, images, texts and progress bar. inflate builds the tree from the layout resource and
 * hands the root to bind, while callers that already have a tree call bind directly. bind resolves
 * each child by id inside one labelled block, in field order, and uses the root itself as parent.
 * It calls the private constructor only when every lookup succeeds, so a returned binding never
 * holds a null field. Any miss ends in a NullPointerException that names that id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutGlobalChallengeBinding implements ViewBinding {
  /**
   * Root CardView. The same object is also stored in parent.
   */
  @NonNull private final CardView rootView;

  /**
   * Declared as LinearLayout, so the view with id completedView must be a LinearLayout or bind
   * fails with ClassCastException.
   */
  @NonNull public final LinearLayout completedView;

  /**
   * Bound from R.id.constraint_container. Resource ids with underscores appear here in camel case,
   * so search the layout for the underscored id rather than the field name.
   */
  @NonNull public final ConstraintLayout constraintContainer;

  @NonNull public final AppCompatImageView imageViewBookmark;

  @NonNull public final AppCompatImageView imageViewBottomLogo;

  /**
   * Typed as CardView even though its name begins with imageView, so callers get CardView methods,
   * not ImageView ones.
   */
  @NonNull public final CardView imageViewBottomLogoFrame;

  @NonNull public final AppCompatImageView imageViewHeader;

  @NonNull public final AppCompatImageView imageViewLogo;

  @NonNull public final AppCompatImageView imageviewHeaderBackgroundBlackOverlay;

  @NonNull public final AppCompatImageView imageviewHeaderBackgroundOverlay;

  @NonNull public final AppCompatImageView imgNotifications;

  @NonNull public final AppCompatImageView imgNotificationsBlueBg;

  @NonNull public final AppCompatTextView locationDescription;

  @NonNull public final AppCompatImageView locationLogo;

  @NonNull public final CardView logoFrame;

  @NonNull public final AppCompatTextView overall;

  /**
   * Not looked up by id. bind fills it with the root, so parent, rootView and getRoot all refer to
   * the same CardView.
   */
  @NonNull public final CardView parent;

  @NonNull public final AppCompatImageView participateLogo;

  @NonNull public final AppCompatTextView participationTotal;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final AppCompatTextView textViewDateRange;

  @NonNull public final AppCompatTextView textViewDateRangeTop;

  @NonNull public final AppCompatTextView textViewDescription;

  @NonNull public final AppCompatTextView textViewDistance;

  @NonNull public final AppCompatTextView textViewPickupCount;

  @NonNull public final AppCompatTextView textViewTitle;

  @NonNull public final AppCompatTextView textViewTotalPickupCount;

  private LayoutGlobalChallengeBinding(@NonNull CardView rootView,
      @NonNull LinearLayout completedView, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatImageView imageViewBookmark,
      @NonNull AppCompatImageView imageViewBottomLogo,
      @NonNull CardView imageViewBottomLogoFrame, @NonNull AppCompatImageView imageViewHeader,
      @NonNull AppCompatImageView imageViewLogo,
      @NonNull AppCompatImageView imageviewHeaderBackgroundBlackOverlay,
      @NonNull AppCompatImageView imageviewHeaderBackgroundOverlay,
      @NonNull AppCompatImageView imgNotifications,
      @NonNull AppCompatImageView imgNotificationsBlueBg,
      @NonNull AppCompatTextView locationDescription, @NonNull AppCompatImageView locationLogo,
      @NonNull CardView logoFrame, @NonNull AppCompatTextView overall, @NonNull CardView parent,
      @NonNull AppCompatImageView participateLogo,
      @NonNull AppCompatTextView participationTotal, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textViewDateRange,
      @NonNull AppCompatTextView textViewDateRangeTop,
      @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewDistance,
      @NonNull AppCompatTextView textViewPickupCount, @NonNull AppCompatTextView textViewTitle,
      @NonNull AppCompatTextView textViewTotalPickupCount) {
    // Each view is stored once, and the fields are final. A binding never switches to another
    // tree, so a new root needs a new binding from bind.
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
    this.imgNotificationsBlueBg = imgNotificationsBlueBg;
    this.locationDescription = locationDescription;
    this.locationLogo = locationLogo;
    this.logoFrame = logoFrame;
    this.overall = overall;
    this.parent = parent;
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

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlobalChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree. With a null parent, the inflater has no parent to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlobalChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params, because attachToRoot is false here.
    // Attaching is done below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_global_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlobalChallengeBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Each null check breaks out of this labelled block, which skips construction and falls
    // through to the throw below.
    missingId: {
      id = R.id.completedView;
      // findViewById searches the root and all its descendants, and the assigned type decides the
      // cast. A view with this id but of another class throws ClassCastException rather than
      // reaching the missing-id path.
      LinearLayout completedView = rootView.findViewById(id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.imageView_bookmark;
      AppCompatImageView imageViewBookmark = rootView.findViewById(id);
      if (imageViewBookmark == null) {
        break missingId;
      }

      id = R.id.imageView_bottom_logo;
      AppCompatImageView imageViewBottomLogo = rootView.findViewById(id);
      if (imageViewBottomLogo == null) {
        break missingId;
      }

      id = R.id.imageView_bottom_logo_frame;
      // Same check as the other lookups, but cast to CardView, so an ImageView carrying this id
      // would fail the cast.
      CardView imageViewBottomLogoFrame = rootView.findViewById(id);
      if (imageViewBottomLogoFrame == null) {
        break missingId;
      }

      id = R.id.imageView_header;
      AppCompatImageView imageViewHeader = rootView.findViewById(id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      AppCompatImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // Both the field and the id use the lower-case imageview prefix, unlike the imageView_ ids
      // above. Keep both spellings in step when renaming.
      id = R.id.imageview_header_background_black_overlay;
      AppCompatImageView imageviewHeaderBackgroundBlackOverlay = rootView.findViewById(id);
      if (imageviewHeaderBackgroundBlackOverlay == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_overlay;
      AppCompatImageView imageviewHeaderBackgroundOverlay = rootView.findViewById(id);
      if (imageviewHeaderBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      AppCompatImageView imgNotifications = rootView.findViewById(id);
      if (imgNotifications == null) {
        break missingId;
      }

      id = R.id.imgNotificationsBlueBg;
      AppCompatImageView imgNotificationsBlueBg = rootView.findViewById(id);
      if (imgNotificationsBlueBg == null) {
        break missingId;
      }

      id = R.id.location_description;
      AppCompatTextView locationDescription = rootView.findViewById(id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_logo;
      AppCompatImageView locationLogo = rootView.findViewById(id);
      if (locationLogo == null) {
        break missingId;
      }

      id = R.id.logoFrame;
      CardView logoFrame = rootView.findViewById(id);
      if (logoFrame == null) {
        break missingId;
      }

      id = R.id.overall;
      AppCompatTextView overall = rootView.findViewById(id);
      if (overall == null) {
        break missingId;
      }

      // Needs no id, and a root that is not a CardView fails this cast. By this point the lookups
      // placed before it in field order have already run.
      CardView parent = (CardView) rootView;

      id = R.id.participate_logo;
      AppCompatImageView participateLogo = rootView.findViewById(id);
      if (participateLogo == null) {
        break missingId;
      }

      id = R.id.participation_total;
      AppCompatTextView participationTotal = rootView.findViewById(id);
      if (participationTotal == null) {
        break missingId;
      }

      // A missing progressBar id stops binding just like a missing text or image view. Every field
      // here is required.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_date_range;
      AppCompatTextView textViewDateRange = rootView.findViewById(id);
      if (textViewDateRange == null) {
        break missingId;
      }

      id = R.id.textView_date_range_top;
      AppCompatTextView textViewDateRangeTop = rootView.findViewById(id);
      if (textViewDateRangeTop == null) {
        break missingId;
      }

      id = R.id.textView_description;
      AppCompatTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_distance;
      AppCompatTextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textView_pickup_count;
      AppCompatTextView textViewPickupCount = rootView.findViewById(id);
      if (textViewPickupCount == null) {
        break missingId;
      }

      id = R.id.textView_title;
      AppCompatTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means every earlier check passed.
      id = R.id.textView_total_pickup_count;
      AppCompatTextView textViewTotalPickupCount = rootView.findViewById(id);
      if (textViewTotalPickupCount == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, while parent already holds the same cast
      // object.
      return new LayoutGlobalChallengeBinding((CardView) rootView, completedView,
          constraintContainer, imageViewBookmark, imageViewBottomLogo, imageViewBottomLogoFrame,
          imageViewHeader, imageViewLogo, imageviewHeaderBackgroundBlackOverlay,
          imageviewHeaderBackgroundOverlay, imgNotifications, imgNotificationsBlueBg,
          locationDescription, locationLogo, logoFrame, overall, parent, participateLogo,
          participationTotal, progressBar, textViewDateRange, textViewDateRangeTop,
          textViewDescription, textViewDistance, textViewPickupCount, textViewTitle,
          textViewTotalPickupCount);
    }
    // getResourceName resolves the saved integer to its package:type/entry name. An id that these
    // resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that lacks overall but has every view before it produces a message ending
    // in id/overall, and the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
