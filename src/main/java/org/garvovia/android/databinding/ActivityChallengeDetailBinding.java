/*
 * Wraps the activity_challenge_detail layout in one object that holds a typed, non-null reference
 * to each view with an id that the screen uses, so callers don't repeat findViewById calls. A
 * caller either inflates the layout through one of the inflate overloads or passes an already
 * inflated root to bind; both paths end in bind. bind looks up every id in a fixed order, stops at
 * the first one that is absent, and throws with that id's resource name. If every view is found,
 * it builds the binding through the private constructor, so a binding never exists with a missing
 * view.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider;

/**
 * Each instance is tied to one inflated view tree, and its fields point at views inside that tree,
 * so a new binding is needed for each new inflation.
 */
public final class ActivityChallengeDetailBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button, container, image and text view fields below are public and final: callers may
   * change the views' state, but cannot point a field at another view.
   */
  @NonNull
  public final MaterialButton btnCreateNewCode;

  @NonNull
  public final MaterialButton btnJoinCampaigns;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialButton btnWebsite;

  @NonNull
  public final MaterialButton buttonChallengeConnect;

  @NonNull
  public final MaterialButton buttonChallengeParticipate;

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
   * Typed as a plain View rather than a widget subclass because bind looks it up as View, so only
   * View methods are reachable here without a cast.
   */
  @NonNull
  public final View headerBackground;

  /**
   * Image view fields use the AppCompat subclass, and bind assigns the findViewById result to that
   * type, so the layout must declare a matching class for each of these ids.
   */
  @NonNull
  public final AppCompatImageView imageViewBlackOverlay;

  @NonNull
  public final AppCompatImageView imageViewBookmark;

  @NonNull
  public final AppCompatImageView imageViewEdit;

  @NonNull
  public final AppCompatImageView imageViewNotifications;

  @NonNull
  public final AppCompatImageView imageViewShare;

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
   * Five separate profile picture views with one id each rather than a list; code that fills them
   * has to address each field by its own name.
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

  /**
   * A nested binding rather than a view: bind finds the included layout's root and binds it with
   * LayoutParticipateBottomsheetBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final LayoutParticipateBottomsheetBinding includeParticipateBottomSheet;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two lists are plain RecyclerViews here; no adapter or layout manager is set by this class,
   * so the caller has to attach both before items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewChallengeCodes;

  @NonNull
  public final RecyclerView recyclerViewTopContributors;

  @NonNull
  public final ConstraintLayout rootScrollviewContainer;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Typed as the app's own GarvoviaChallengesSlider class, so the layout must declare that exact
   * class, or a subclass, for the slider_campaigns id.
   */
  @NonNull
  public final GarvoviaChallengesSlider sliderCampaigns;

  /**
   * SlidingLayer comes from the com.wunderlist.slidinglayer library and is bound like any other
   * view by its slidingLayer id.
   */
  @NonNull
  public final SlidingLayer slidingLayer;

  @NonNull
  public final AppCompatTextView textViewTotalPickupCount;

  @NonNull
  public final AppCompatTextView textviewChallengeCodeLabel;

  @NonNull
  public final AppCompatTextView textviewDate;

  @NonNull
  public final AppCompatTextView textviewDescription;

  /**
   * Declared as plain TextView, unlike most text fields here, which matches the type bind uses for
   * the textview_global_challenge lookup.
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

  /**
   * Also a plain TextView; textview_title is looked up with that type in bind.
   */
  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final AppCompatTextView textviewTopContributorsLabel;

  @NonNull
  public final AppCompatTextView textviewTotalCount;

  /**
   * The AppCompat Toolbar, so the layout's toolbar id must refer to that class or a subclass of
   * it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtChallengeCodeDesc;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned non-null.
   */
  private ActivityChallengeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateNewCode, @NonNull MaterialButton btnJoinCampaigns,
      @NonNull MaterialButton btnReport, @NonNull MaterialButton btnWebsite,
      @NonNull MaterialButton buttonChallengeConnect,
      @NonNull MaterialButton buttonChallengeParticipate,
      @NonNull ConstraintLayout containerDate, @NonNull CardView containerLocation,
      @NonNull ConstraintLayout containerParticipantPicture,
      @NonNull ConstraintLayout containerParticipants, @NonNull ConstraintLayout containerPickups,
      @NonNull View headerBackground, @NonNull AppCompatImageView imageViewBlackOverlay,
      @NonNull AppCompatImageView imageViewBookmark, @NonNull AppCompatImageView imageViewEdit,
      @NonNull AppCompatImageView imageViewNotifications,
      @NonNull AppCompatImageView imageViewShare, @NonNull AppCompatImageView imageviewCalendar,
      @NonNull AppCompatImageView imageviewHeaderBackground,
      @NonNull AppCompatImageView imageviewHeaderBackgroundOverlay,
      @NonNull AppCompatImageView imageviewLocation, @NonNull AppCompatImageView imageviewLogo,
      @NonNull AppCompatImageView imageviewParentLogo,
      @NonNull AppCompatImageView imageviewProfilePic1,
      @NonNull AppCompatImageView imageviewProfilePic2,
      @NonNull AppCompatImageView imageviewProfilePic3,
      @NonNull AppCompatImageView imageviewProfilePic4,
      @NonNull AppCompatImageView imageviewProfilePic5, @NonNull AppCompatImageView imageviewQuote,
      @NonNull AppCompatImageView imageviewUser,
      @NonNull LayoutParticipateBottomsheetBinding includeParticipateBottomSheet,
      @NonNull FrameLayout mapFragment, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewChallengeCodes,
      @NonNull RecyclerView recyclerViewTopContributors,
      @NonNull ConstraintLayout rootScrollviewContainer, @NonNull NestedScrollView scrollview,
      @NonNull GarvoviaChallengesSlider sliderCampaigns, @NonNull SlidingLayer slidingLayer,
      @NonNull AppCompatTextView textViewTotalPickupCount,
      @NonNull AppCompatTextView textviewChallengeCodeLabel, @NonNull AppCompatTextView textviewDate,
      @NonNull AppCompatTextView textviewDescription, @NonNull TextView textviewGlobalChallenge,
      @NonNull AppCompatTextView textviewLabel, @NonNull AppCompatTextView textviewLocationLabel,
      @NonNull AppCompatTextView textviewParticipants,
      @NonNull AppCompatTextView textviewPickupCount,
      @NonNull AppCompatTextView textviewPickupLocation, @NonNull AppCompatTextView textviewSlug,
      @NonNull TextView textviewTitle, @NonNull AppCompatTextView textviewTopContributorsLabel,
      @NonNull AppCompatTextView textviewTotalCount, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtChallengeCodeDesc) {
    // Plain field assignments in declaration order; there is no validation here because bind has
    // already checked each argument for null.
    this.rootView = rootView;
    this.btnCreateNewCode = btnCreateNewCode;
    this.btnJoinCampaigns = btnJoinCampaigns;
    this.btnReport = btnReport;
    this.btnWebsite = btnWebsite;
    this.buttonChallengeConnect = buttonChallengeConnect;
    this.buttonChallengeParticipate = buttonChallengeParticipate;
    this.containerDate = containerDate;
    this.containerLocation = containerLocation;
    this.containerParticipantPicture = containerParticipantPicture;
    this.containerParticipants = containerParticipants;
    this.containerPickups = containerPickups;
    this.headerBackground = headerBackground;
    this.imageViewBlackOverlay = imageViewBlackOverlay;
    this.imageViewBookmark = imageViewBookmark;
    this.imageViewEdit = imageViewEdit;
    this.imageViewNotifications = imageViewNotifications;
    this.imageViewShare = imageViewShare;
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
    this.includeParticipateBottomSheet = includeParticipateBottomSheet;
    this.mapFragment = mapFragment;
    this.progressBar = progressBar;
    this.recyclerViewChallengeCodes = recyclerViewChallengeCodes;
    this.recyclerViewTopContributors = recyclerViewTopContributors;
    this.rootScrollviewContainer = rootScrollviewContainer;
    this.scrollview = scrollview;
    this.sliderCampaigns = sliderCampaigns;
    this.slidingLayer = slidingLayer;
    this.textViewTotalPickupCount = textViewTotalPickupCount;
    this.textviewChallengeCodeLabel = textviewChallengeCodeLabel;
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
    this.textviewTopContributorsLabel = textviewTopContributorsLabel;
    this.textviewTotalCount = textviewTotalCount;
    this.toolbar = toolbar;
    this.txtChallengeCodeDesc = txtChallengeCodeDesc;
  }

  /**
   * Satisfies ViewBinding so generic code can reach the root view without knowing this class's
   * concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * For callers with no parent, such as an activity calling setContentView with getRoot
   * afterwards.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no ViewGroup to build layout params from the
    // root element's layout attributes, so the root gets its params from whatever container it is
    // later added to.
    return inflate(inflater, null, false);
  }

  /**
   * Three-argument form for inflating into a known parent; attachToParent decides whether the root
   * is also added to that parent.
   */
  @NonNull
  public static ActivityChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because LayoutInflater.inflate with attach true returns the parent
    // instead of the inflated root, and bind needs the root itself; the parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_challenge_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // Adds the root only after inflation succeeds, using the layout params built against this
      // same parent.
      parent.addView(root);
    }
    // Lookup and validation happen in bind, so inflate and bind fail the same way when a view is
    // missing.
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, for example a view passed in to a fragment
   * or adapter, and checks that each required id is present under it.
   */
  @NonNull
  public static ActivityChallengeDetailBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when control leaves the block early it still holds the
    // id that was not found and can name it in the error.
    int id;
    // Labeled block: each failed lookup jumps past the return to the error code below, and
    // reaching the return means every view was found.
    missingId: {
      // Lookups run in the same order as the fields, and the first missing id ends the scan, so
      // only one missing view is reported per failure even if several are absent.
      id = R.id.btnCreateNewCode;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type when assigned, so a view of the wrong class gives ClassCastException here rather than
      // the missing-id error.
      MaterialButton btnCreateNewCode = rootView.findViewById(id);
      if (btnCreateNewCode == null) {
        break missingId;
      }

      id = R.id.btnJoinCampaigns;
      MaterialButton btnJoinCampaigns = rootView.findViewById(id);
      if (btnJoinCampaigns == null) {
        break missingId;
      }

      id = R.id.btnReport;
      MaterialButton btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      MaterialButton btnWebsite = rootView.findViewById(id);
      if (btnWebsite == null) {
        break missingId;
      }

      // Resource ids use snake case, and field names are their camel case form, for example
      // button_challenge_connect becomes buttonChallengeConnect.
      id = R.id.button_challenge_connect;
      MaterialButton buttonChallengeConnect = rootView.findViewById(id);
      if (buttonChallengeConnect == null) {
        break missingId;
      }

      id = R.id.button_challenge_participate;
      MaterialButton buttonChallengeParticipate = rootView.findViewById(id);
      if (buttonChallengeParticipate == null) {
        break missingId;
      }

      id = R.id.container_date;
      ConstraintLayout containerDate = rootView.findViewById(id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.container_location;
      CardView containerLocation = rootView.findViewById(id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_participant_picture;
      ConstraintLayout containerParticipantPicture = rootView.findViewById(id);
      if (containerParticipantPicture == null) {
        break missingId;
      }

      id = R.id.container_participants;
      ConstraintLayout containerParticipants = rootView.findViewById(id);
      if (containerParticipants == null) {
        break missingId;
      }

      id = R.id.container_pickups;
      ConstraintLayout containerPickups = rootView.findViewById(id);
      if (containerPickups == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.imageViewBlackOverlay;
      AppCompatImageView imageViewBlackOverlay = rootView.findViewById(id);
      if (imageViewBlackOverlay == null) {
        break missingId;
      }

      // Mixed-case ids keep their capitals in the field name, so imageView_bookmark becomes
      // imageViewBookmark.
      id = R.id.imageView_bookmark;
      AppCompatImageView imageViewBookmark = rootView.findViewById(id);
      if (imageViewBookmark == null) {
        break missingId;
      }

      id = R.id.imageView_edit;
      AppCompatImageView imageViewEdit = rootView.findViewById(id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.imageView_notifications;
      AppCompatImageView imageViewNotifications = rootView.findViewById(id);
      if (imageViewNotifications == null) {
        break missingId;
      }

      id = R.id.imageView_share;
      AppCompatImageView imageViewShare = rootView.findViewById(id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageview_calendar;
      AppCompatImageView imageviewCalendar = rootView.findViewById(id);
      if (imageviewCalendar == null) {
        break missingId;
      }

      id = R.id.imageview_header_background;
      AppCompatImageView imageviewHeaderBackground = rootView.findViewById(id);
      if (imageviewHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_overlay;
      AppCompatImageView imageviewHeaderBackgroundOverlay = rootView.findViewById(id);
      if (imageviewHeaderBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imageview_location;
      AppCompatImageView imageviewLocation = rootView.findViewById(id);
      if (imageviewLocation == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      AppCompatImageView imageviewLogo = rootView.findViewById(id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.imageview_parent_logo;
      AppCompatImageView imageviewParentLogo = rootView.findViewById(id);
      if (imageviewParentLogo == null) {
        break missingId;
      }

      // Profile picture ids are numbered 1 to 5 and each one is required, so a layout that removes
      // any of them makes bind throw.
      id = R.id.imageview_profile_pic_1;
      AppCompatImageView imageviewProfilePic1 = rootView.findViewById(id);
      if (imageviewProfilePic1 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_2;
      AppCompatImageView imageviewProfilePic2 = rootView.findViewById(id);
      if (imageviewProfilePic2 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_3;
      AppCompatImageView imageviewProfilePic3 = rootView.findViewById(id);
      if (imageviewProfilePic3 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_4;
      AppCompatImageView imageviewProfilePic4 = rootView.findViewById(id);
      if (imageviewProfilePic4 == null) {
        break missingId;
      }

      id = R.id.imageview_profile_pic_5;
      AppCompatImageView imageviewProfilePic5 = rootView.findViewById(id);
      if (imageviewProfilePic5 == null) {
        break missingId;
      }

      id = R.id.imageview_quote;
      AppCompatImageView imageviewQuote = rootView.findViewById(id);
      if (imageviewQuote == null) {
        break missingId;
      }

      id = R.id.imageview_user;
      AppCompatImageView imageviewUser = rootView.findViewById(id);
      if (imageviewUser == null) {
        break missingId;
      }

      // The include tag's id is checked like any other, and then the included subtree gets its own
      // binding.
      id = R.id.includeParticipateBottomSheet;
      View includeParticipateBottomSheet = rootView.findViewById(id);
      if (includeParticipateBottomSheet == null) {
        break missingId;
      }
      // The nested bind checks the bottom sheet's own views and can throw its own missing-view
      // error before this method's remaining lookups run.
      LayoutParticipateBottomsheetBinding binding_includeParticipateBottomSheet = LayoutParticipateBottomsheetBinding.bind(includeParticipateBottomSheet);

      id = R.id.map_fragment;
      FrameLayout mapFragment = rootView.findViewById(id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewChallengeCodes;
      RecyclerView recyclerViewChallengeCodes = rootView.findViewById(id);
      if (recyclerViewChallengeCodes == null) {
        break missingId;
      }

      id = R.id.recycler_view_top_contributors;
      RecyclerView recyclerViewTopContributors = rootView.findViewById(id);
      if (recyclerViewTopContributors == null) {
        break missingId;
      }

      // root_scrollview_container is a separate ConstraintLayout inside the tree, not the root
      // passed in as rootView.
      id = R.id.root_scrollview_container;
      ConstraintLayout rootScrollviewContainer = rootView.findViewById(id);
      if (rootScrollviewContainer == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.slider_campaigns;
      GarvoviaChallengesSlider sliderCampaigns = rootView.findViewById(id);
      if (sliderCampaigns == null) {
        break missingId;
      }

      id = R.id.slidingLayer;
      SlidingLayer slidingLayer = rootView.findViewById(id);
      if (slidingLayer == null) {
        break missingId;
      }

      // textView_total_pickup_count and textview_total_count are separate ids bound to separate
      // fields, textViewTotalPickupCount and textviewTotalCount.
      id = R.id.textView_total_pickup_count;
      AppCompatTextView textViewTotalPickupCount = rootView.findViewById(id);
      if (textViewTotalPickupCount == null) {
        break missingId;
      }

      id = R.id.textview_challenge_code_label;
      AppCompatTextView textviewChallengeCodeLabel = rootView.findViewById(id);
      if (textviewChallengeCodeLabel == null) {
        break missingId;
      }

      id = R.id.textview_date;
      AppCompatTextView textviewDate = rootView.findViewById(id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_description;
      AppCompatTextView textviewDescription = rootView.findViewById(id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_global_challenge;
      TextView textviewGlobalChallenge = rootView.findViewById(id);
      if (textviewGlobalChallenge == null) {
        break missingId;
      }

      id = R.id.textview_label;
      AppCompatTextView textviewLabel = rootView.findViewById(id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_location_label;
      AppCompatTextView textviewLocationLabel = rootView.findViewById(id);
      if (textviewLocationLabel == null) {
        break missingId;
      }

      id = R.id.textview_participants;
      AppCompatTextView textviewParticipants = rootView.findViewById(id);
      if (textviewParticipants == null) {
        break missingId;
      }

      id = R.id.textview_pickup_count;
      AppCompatTextView textviewPickupCount = rootView.findViewById(id);
      if (textviewPickupCount == null) {
        break missingId;
      }

      id = R.id.textview_pickup_location;
      AppCompatTextView textviewPickupLocation = rootView.findViewById(id);
      if (textviewPickupLocation == null) {
        break missingId;
      }

      id = R.id.textview_slug;
      AppCompatTextView textviewSlug = rootView.findViewById(id);
      if (textviewSlug == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_top_contributors_label;
      AppCompatTextView textviewTopContributorsLabel = rootView.findViewById(id);
      if (textviewTopContributorsLabel == null) {
        break missingId;
      }

      id = R.id.textview_total_count;
      AppCompatTextView textviewTotalCount = rootView.findViewById(id);
      if (textviewTotalCount == null) {
        break missingId;
      }

      // The last two lookups are checked like the rest, and only after both succeed is the binding
      // built.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtChallengeCodeDesc;
      AppCompatTextView txtChallengeCodeDesc = rootView.findViewById(id);
      if (txtChallengeCodeDesc == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; arguments follow the
      // constructor's parameter order, with the nested bottom sheet binding passed where the
      // include view was found.
      return new ActivityChallengeDetailBinding((ConstraintLayout) rootView, btnCreateNewCode,
          btnJoinCampaigns, btnReport, btnWebsite, buttonChallengeConnect, buttonChallengeParticipate,
          containerDate, containerLocation, containerParticipantPicture, containerParticipants,
          containerPickups, headerBackground, imageViewBlackOverlay, imageViewBookmark,
          imageViewEdit, imageViewNotifications, imageViewShare, imageviewCalendar,
          imageviewHeaderBackground, imageviewHeaderBackgroundOverlay, imageviewLocation,
          imageviewLogo, imageviewParentLogo, imageviewProfilePic1, imageviewProfilePic2,
          imageviewProfilePic3, imageviewProfilePic4, imageviewProfilePic5, imageviewQuote,
          imageviewUser, binding_includeParticipateBottomSheet, mapFragment, progressBar,
          recyclerViewChallengeCodes, recyclerViewTopContributors, rootScrollviewContainer,
          scrollview, sliderCampaigns, slidingLayer, textViewTotalPickupCount,
          textviewChallengeCodeLabel, textviewDate, textviewDescription, textviewGlobalChallenge,
          textviewLabel, textviewLocationLabel, textviewParticipants, textviewPickupCount,
          textviewPickupLocation, textviewSlug, textviewTitle, textviewTopContributorsLabel,
          textviewTotalCount, toolbar, txtChallengeCodeDesc);
    }
    // Reached only through a break; getResourceName returns the package:type/entry form, so a
    // missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, so the message says which layout id
    // is absent instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
