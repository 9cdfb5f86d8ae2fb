/*
 * Holds a typed reference to each view in the activity_challenge_builder_preview layout that this
 * class looks up by ID, so callers use fields instead of calling findViewById themselves. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each ID in turn
 * and, only when all are present, hands the results to the private constructor; bind can also be
 * called alone to wrap a tree that already exists. The object holds no other state, and its fields
 * never change after construction. If any required ID is absent, bind throws before any binding
 * object exists, so a partly filled binding is never returned.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;

/**
 * Implements ViewBinding so code written against any binding can call getRoot; here getRoot
 * narrows the return type to ConstraintLayout.
 */
public final class ActivityChallengeBuilderPreviewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; it is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChallengeCreateChallenge;

  @NonNull
  public final ConstraintLayout containerDate;

  @NonNull
  public final CardView containerLocation;

  @NonNull
  public final ConstraintLayout containerParticipantPicture;

  @NonNull
  public final ConstraintLayout containerParticipants;

  @NonNull
  public final ConstraintLayout containerPickups;

  /**
   * Typed as plain View, so only the View API is reachable through this field, whatever subclass
   * the layout actually uses.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final AppCompatImageView imageviewCalendar;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackground;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackgroundOverlay;

  @NonNull
  public final AppCompatImageView imageviewLocation;

  @NonNull
  public final AppCompatImageView imageviewLogo;

  @NonNull
  public final AppCompatImageView imageviewParentLogo;

  /**
   * The five profile picture views are separate fields, not an array, and bind requires all five,
   * so every layout this binds must declare each of the five IDs even if some views stay hidden.
   */
  @NonNull
  public final AppCompatImageView imageviewProfilePic1;

  @NonNull
  public final AppCompatImageView imageviewProfilePic2;

  @NonNull
  public final AppCompatImageView imageviewProfilePic3;

  @NonNull
  public final AppCompatImageView imageviewProfilePic4;

  @NonNull
  public final AppCompatImageView imageviewProfilePic5;

  @NonNull
  public final AppCompatImageView imageviewQuote;

  @NonNull
  public final AppCompatImageView imageviewUser;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollview;

  /**
   * The found view must be a SlidingLayer or a subclass of it; otherwise the assignment in bind
   * fails with a ClassCastException rather than a missing-ID error.
   */
  @NonNull
  public final SlidingLayer slidingLayer;

  /**
   * Bound to textView_total_pickup_count, with a capital V; this is a different view from
   * textview_total_count, which backs textviewTotalCount below.
   */
  @NonNull
  public final AppCompatTextView textViewTotalPickupCount;

  @NonNull
  public final AppCompatTextView textviewDate;

  @NonNull
  public final AppCompatTextView textviewDescription;

  /**
   * Declared as plain TextView, as is textviewTitle, so AppCompat-specific methods need a cast on
   * these two fields, unlike on the other text fields.
   */
  @NonNull
  public final TextView textviewGlobalChallenge;

  @NonNull
  public final AppCompatTextView textviewLabel;

  @NonNull
  public final AppCompatTextView textviewLocationLabel;

  @NonNull
  public final AppCompatTextView textviewParticipants;

  @NonNull
  public final AppCompatTextView textviewPickupCount;

  @NonNull
  public final AppCompatTextView textviewPickupLocation;

  @NonNull
  public final AppCompatTextView textviewSlug;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final AppCompatTextView textviewTotalCount;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChallengeBuilderPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChallengeCreateChallenge,
      @NonNull ConstraintLayout containerDate, @NonNull CardView containerLocation,
      @NonNull ConstraintLayout containerParticipantPicture,
      @NonNull ConstraintLayout containerParticipants, @NonNull ConstraintLayout containerPickups,
      @NonNull View headerBackground, @NonNull AppCompatImageView imageviewCalendar,
      @NonNull AppCompatImageView imageviewHeaderBackground,
      @NonNull AppCompatImageView imageviewHeaderBackgroundOverlay,
      @NonNull AppCompatImageView imageviewLocation, @NonNull AppCompatImageView imageviewLogo,
      @NonNull AppCompatImageView imageviewParentLogo,
      @NonNull AppCompatImageView imageviewProfilePic1,
      @NonNull AppCompatImageView imageviewProfilePic2,
      @NonNull AppCompatImageView imageviewProfilePic3,
      @NonNull AppCompatImageView imageviewProfilePic4,
      @NonNull AppCompatImageView imageviewProfilePic5, @NonNull AppCompatImageView imageviewQuote,
      @NonNull AppCompatImageView imageviewUser, @NonNull FrameLayout mapFragment,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollview,
      @NonNull SlidingLayer slidingLayer, @NonNull AppCompatTextView textViewTotalPickupCount,
      @NonNull AppCompatTextView textviewDate, @NonNull AppCompatTextView textviewDescription,
      @NonNull TextView textviewGlobalChallenge, @NonNull AppCompatTextView textviewLabel,
      @NonNull AppCompatTextView textviewLocationLabel,
      @NonNull AppCompatTextView textviewParticipants,
      @NonNull AppCompatTextView textviewPickupCount,
      @NonNull AppCompatTextView textviewPickupLocation, @NonNull AppCompatTextView textviewSlug,
      @NonNull TextView textviewTitle, @NonNull AppCompatTextView textviewTotalCount,
      @NonNull Toolbar toolbar) {
    // Plain assignments with no checks or copying; all validation has already happened in bind.
    this.rootView = rootView;
    this.buttonChallengeCreateChallenge = buttonChallengeCreateChallenge;
    this.containerDate = containerDate;
    this.containerLocation = containerLocation;
    this.containerParticipantPicture = containerParticipantPicture;
    this.containerParticipants = containerParticipants;
    this.containerPickups = containerPickups;
    this.headerBackground = headerBackground;
    this.imageviewCalendar = imageviewCalendar;
    this.imageviewHeaderBackground = imageviewHeaderBackground;
    this.imageviewHeaderBackgroundOverlay = imageviewHeaderBackgroundOverlay;
    this.imageviewLocation = imageviewLocation;
    this.imageviewLogo = imageviewLogo;
    this.imageviewParentLogo = imageviewParentLogo;
    this.imageviewProfilePic1 = imageviewProfilePic1;
    this.imageviewProfilePic2 = imageviewProfilePic2;
    this.imageviewProfilePic3 = imageviewProfilePic3;
    this.imageviewProfilePic4 = imageviewProfilePic4;
    this.imageviewProfilePic5 = imageviewProfilePic5;
    this.imageviewQuote = imageviewQuote;
    this.imageviewUser = imageviewUser;
    this.mapFragment = mapFragment;
    this.progressBar = progressBar;
    this.scrollview = scrollview;
    this.slidingLayer = slidingLayer;
    this.textViewTotalPickupCount = textViewTotalPickupCount;
    this.textviewDate = textviewDate;
    this.textviewDescription = textviewDescription;
    this.textviewGlobalChallenge = textviewGlobalChallenge;
    this.textviewLabel = textviewLabel;
    this.textviewLocationLabel = textviewLocationLabel;
    this.textviewParticipants = textviewParticipants;
    this.textviewPickupCount = textviewPickupCount;
    this.textviewPickupLocation = textviewPickupLocation;
    this.textviewSlug = textviewSlug;
    this.textviewTitle = textviewTitle;
    this.textviewTotalCount = textviewTotalCount;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object that was passed to bind, so views added to or removed from it are
   * seen by every holder of this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes produce no LayoutParams, and
   * nothing is attached anywhere.
   */
  @NonNull
  public static ActivityChallengeBuilderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the three-argument overload never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBuilderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams of the
    // parent's type from the root's layout_ attributes without attaching the view yet; attaching,
    // if requested, is done by addView just below.
    View root = inflater.inflate(R.layout.activity_challenge_builder_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an ID is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view tree, whether inflated here or elsewhere; rootView itself must be a
   * ConstraintLayout because of the cast in the final constructor call.
   */
  @NonNull
  public static ActivityChallengeBuilderPreviewBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the lookup in progress, so when a lookup fails, the code
    // after the block knows which ID to report.
    int id;
    // Labeled block: each break skips the return and falls through to the error path after the
    // block, and leaving the block any other way is impossible because it ends in a return.
    missingId: {
      // Lookups run in field order, so if this ID and a later one are both missing, only this
      // first one is named in the exception.
      id = R.id.button_challenge_create_challenge;
      // findViewById searches rootView and its descendants; the result is cast to the variable's
      // type, so a view of the wrong class throws ClassCastException here instead of yielding
      // null.
      MaterialButton buttonChallengeCreateChallenge = rootView.findViewById(R.id.button_challenge_create_challenge);
      if (buttonChallengeCreateChallenge == null) {
        break missingId;
      }

      id = R.id.container_date;
      ConstraintLayout containerDate = rootView.findViewById(R.id.container_date);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.container_location;
      CardView containerLocation = rootView.findViewById(R.id.container_location);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_participant_picture;
      ConstraintLayout containerParticipantPicture = rootView.findViewById(R.id.container_participant_picture);
      if (containerParticipantPicture == null) {
        break missingId;
      }

      id = R.id.container_participants;
      ConstraintLayout containerParticipants = rootView.findViewById(R.id.container_participants);
      if (containerParticipants == null) {
        break missingId;
      }

      id = R.id.container_pickups;
      ConstraintLayout containerPickups = rootView.findViewById(R.id.container_pickups);
      if (containerPickups == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = rootView.findViewById(R.id.header_background);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.imageview_calendar;
      AppCompatImageView imageviewCalendar = rootView.findViewById(R.id.imageview_calendar);
      if (imageviewCalendar == null) {
        break missingId;
      }

      id = R.id.imageview_header_background;
      AppCompatImageView imageviewHeaderBackground = rootView.findViewById(R.id.imageview_header_background);
      if (imageviewHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_overlay;
      AppCompatImageView imageviewHeaderBackgroundOverlay = rootView.findViewById(R.id.imageview_header_background_overlay);
      if (imageviewHeaderBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imageview_location;
      AppCompatImageView imageviewLocation = rootView.findViewById(R.id.imageview_location);
      if (imageviewLocation == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      AppCompatImageView imageviewLogo = rootView.findViewById(R.id.imageview_logo);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.imageview_parent_logo;
      AppCompatImageView imageviewParentLogo = rootView.findViewById(R.id.imageview_parent_logo);
      if (imageviewParentLogo == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_1;
      AppCompatImageView imageviewProfilePic1 = rootView.findViewById(R.id.imageview_profile_pic_1);
      if (imageviewProfilePic1 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_2;
      AppCompatImageView imageviewProfilePic2 = rootView.findViewById(R.id.imageview_profile_pic_2);
      if (imageviewProfilePic2 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_3;
      AppCompatImageView imageviewProfilePic3 = rootView.findViewById(R.id.imageview_profile_pic_3);
      if (imageviewProfilePic3 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_4;
      AppCompatImageView imageviewProfilePic4 = rootView.findViewById(R.id.imageview_profile_pic_4);
      if (imageviewProfilePic4 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_5;
      AppCompatImageView imageviewProfilePic5 = rootView.findViewById(R.id.imageview_profile_pic_5);
      if (imageviewProfilePic5 == null) {
        break missingId;
      }

      id = R.id.imageview_quote;
      AppCompatImageView imageviewQuote = rootView.findViewById(R.id.imageview_quote);
      if (imageviewQuote == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      AppCompatImageView imageviewUser = rootView.findViewById(R.id.imageview_user);
      if (imageviewUser == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FrameLayout mapFragment = rootView.findViewById(R.id.map_fragment);
      if (mapFragment == null) {
        break missingId;
      }

      // progressBar and slidingLayer use camelCase resource IDs, unlike the snake_case IDs around
      // them; each R.id name must match the layout exactly or the lookup returns null.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.slidingLayer;
      SlidingLayer slidingLayer = rootView.findViewById(R.id.slidingLayer);
      if (slidingLayer == null) {
        break missingId;
      }

      id = R.id.textView_total_pickup_count;
      AppCompatTextView textViewTotalPickupCount = rootView.findViewById(R.id.textView_total_pickup_count);
      if (textViewTotalPickupCount == null) {
        break missingId;
      }

      id = R.id.textview_date;
      AppCompatTextView textviewDate = rootView.findViewById(R.id.textview_date);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_description;
      AppCompatTextView textviewDescription = rootView.findViewById(R.id.textview_description);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_global_challenge;
      TextView textviewGlobalChallenge = rootView.findViewById(R.id.textview_global_challenge);
      if (textviewGlobalChallenge == null) {
        break missingId;
      }

      id = R.id.textview_label;
      AppCompatTextView textviewLabel = rootView.findViewById(R.id.textview_label);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_location_label;
      AppCompatTextView textviewLocationLabel = rootView.findViewById(R.id.textview_location_label);
      if (textviewLocationLabel == null) {
        break missingId;
      }

      id = R.id.textview_participants;
      AppCompatTextView textviewParticipants = rootView.findViewById(R.id.textview_participants);
      if (textviewParticipants == null) {
        break missingId;
      }

      id = R.id.textview_pickup_count;
      AppCompatTextView textviewPickupCount = rootView.findViewById(R.id.textview_pickup_count);
      if (textviewPickupCount == null) {
        break missingId;
      }

      id = R.id.textview_pickup_location;
      AppCompatTextView textviewPickupLocation = rootView.findViewById(R.id.textview_pickup_location);
      if (textviewPickupLocation == null) {
        break missingId;
      }

      id = R.id.textview_slug;
      AppCompatTextView textviewSlug = rootView.findViewById(R.id.textview_slug);
      if (textviewSlug == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_total_count;
      AppCompatTextView textviewTotalCount = rootView.findViewById(R.id.textview_total_count);
      if (textviewTotalCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if the
      // root view is some other layout class.
      return new ActivityChallengeBuilderPreviewBinding((ConstraintLayout) rootView,
          buttonChallengeCreateChallenge, containerDate, containerLocation,
          containerParticipantPicture, containerParticipants, containerPickups, headerBackground,
          imageviewCalendar, imageviewHeaderBackground, imageviewHeaderBackgroundOverlay,
          imageviewLocation, imageviewLogo, imageviewParentLogo, imageviewProfilePic1,
          imageviewProfilePic2, imageviewProfilePic3, imageviewProfilePic4, imageviewProfilePic5,
          imageviewQuote, imageviewUser, mapFragment, progressBar, scrollview, slidingLayer,
          textViewTotalPickupCount, textviewDate, textviewDescription, textviewGlobalChallenge,
          textviewLabel, textviewLocationLabel, textviewParticipants, textviewPickupCount,
          textviewPickupLocation, textviewSlug, textviewTitle, textviewTotalCount, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error path ends in this throw, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
