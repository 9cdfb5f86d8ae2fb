/*
 * Binds the participation-detail layout, whose root must be a ConstraintLayout, to twenty-one
 * typed child views: nine text views, four image views, and one each of button, card, flexbox,
 * recycler view, inner ConstraintLayout, frame, scroll view and toolbar. Both inflate methods
 * build the view tree and hand its root to bind, and bind can also be used alone on a tree that
 * already exists. bind looks the children up in a fixed order, stops at the first one it cannot
 * find and throws with that view's resource name, so a constructed binding has no null field. The
 * binding only holds references; it sets no text, listeners or adapters on the views.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivityParticipationDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose ConstraintLayout return type lets callers use
   * layout-specific API without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonParticipate;

  @NonNull
  public final CardView containerLocation;

  @NonNull
  public final FlexboxLayout containerTagChips;

  /**
   * Required just like the chip container it sits beside; bind treats neither view as optional, so
   * both IDs must exist in the layout.
   */
  @NonNull
  public final AppCompatTextView containerTagChipsNoContent;

  @NonNull
  public final RecyclerView containerTagImages;

  /**
   * Also required, alongside the RecyclerView found at container_tag_images; a missing one of the
   * pair fails bind as a whole.
   */
  @NonNull
  public final AppCompatTextView containerTagImagesNoContent;

  @NonNull
  public final ConstraintLayout containerTopBar;

  @NonNull
  public final AppCompatImageView imageviewBanner;

  @NonNull
  public final AppCompatImageView imageviewClose;

  @NonNull
  public final AppCompatImageView imageviewProfile;

  @NonNull
  public final AppCompatImageView imageviewSlug;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView textviewLabel;

  @NonNull
  public final AppCompatTextView textviewOverallPickup;

  @NonNull
  public final AppCompatTextView textviewSubheading1;

  @NonNull
  public final AppCompatTextView textviewSubheading2;

  @NonNull
  public final AppCompatTextView textviewSubheading3;

  @NonNull
  public final AppCompatTextView textviewTotalCount;

  @NonNull
  public final AppCompatTextView textviewViewDetail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only caller is bind, which passes each argument after its null check and in
   * declaration order.
   */
  private ActivityParticipationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonParticipate, @NonNull CardView containerLocation,
      @NonNull FlexboxLayout containerTagChips,
      @NonNull AppCompatTextView containerTagChipsNoContent,
      @NonNull RecyclerView containerTagImages,
      @NonNull AppCompatTextView containerTagImagesNoContent,
      @NonNull ConstraintLayout containerTopBar, @NonNull AppCompatImageView imageviewBanner,
      @NonNull AppCompatImageView imageviewClose, @NonNull AppCompatImageView imageviewProfile,
      @NonNull AppCompatImageView imageviewSlug, @NonNull FrameLayout mapFragment,
      @NonNull ScrollView scrollview, @NonNull AppCompatTextView textviewLabel,
      @NonNull AppCompatTextView textviewOverallPickup,
      @NonNull AppCompatTextView textviewSubheading1,
      @NonNull AppCompatTextView textviewSubheading2,
      @NonNull AppCompatTextView textviewSubheading3, @NonNull AppCompatTextView textviewTotalCount,
      @NonNull AppCompatTextView textviewViewDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonParticipate = buttonParticipate;
    this.containerLocation = containerLocation;
    this.containerTagChips = containerTagChips;
    this.containerTagChipsNoContent = containerTagChipsNoContent;
    this.containerTagImages = containerTagImages;
    this.containerTagImagesNoContent = containerTagImagesNoContent;
    this.containerTopBar = containerTopBar;
    this.imageviewBanner = imageviewBanner;
    this.imageviewClose = imageviewClose;
    this.imageviewProfile = imageviewProfile;
    this.imageviewSlug = imageviewSlug;
    this.mapFragment = mapFragment;
    this.scrollview = scrollview;
    this.textviewLabel = textviewLabel;
    this.textviewOverallPickup = textviewOverallPickup;
    this.textviewSubheading1 = textviewSubheading1;
    this.textviewSubheading2 = textviewSubheading2;
    this.textviewSubheading3 = textviewSubheading3;
    this.textviewTotalCount = textviewTotalCount;
    this.textviewViewDetail = textviewViewDetail;
    this.toolbar = toolbar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type; it always
   * returns the view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attach: layout params from the XML root are not applied,
   * and the caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivityParticipationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root; with true it would be the
    // parent, and bind would then search from the parent and try to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_participation_detail, parent, false);
    // The root is added only after inflation and only on request, and bind runs on that same root
    // either way; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if imageview_close and toolbar are both absent, the break at imageview_close skips
    // every later lookup, so only imageview_close is reported and the constructor is never called.
    missingId: {
      id = R.id.button_participate;
      // findViewById's generic result takes the local variable's type, so a view of a different
      // class at this ID throws ClassCastException here rather than producing the missing-view
      // message.
      MaterialButton buttonParticipate = rootView.findViewById(id);
      if (buttonParticipate == null) {
        break missingId;
      }

      id = R.id.container_location;
      CardView containerLocation = rootView.findViewById(id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_tag_chips;
      FlexboxLayout containerTagChips = rootView.findViewById(id);
      if (containerTagChips == null) {
        break missingId;
      }

      id = R.id.container_tag_chips_no_content;
      AppCompatTextView containerTagChipsNoContent = rootView.findViewById(id);
      if (containerTagChipsNoContent == null) {
        break missingId;
      }

      id = R.id.container_tag_images;
      RecyclerView containerTagImages = rootView.findViewById(id);
      if (containerTagImages == null) {
        break missingId;
      }

      id = R.id.container_tag_images_no_content;
      AppCompatTextView containerTagImagesNoContent = rootView.findViewById(id);
      if (containerTagImagesNoContent == null) {
        break missingId;
      }

      id = R.id.container_top_bar;
      ConstraintLayout containerTopBar = rootView.findViewById(id);
      if (containerTopBar == null) {
        break missingId;
      }

      id = R.id.imageview_banner;
      AppCompatImageView imageviewBanner = rootView.findViewById(id);
      if (imageviewBanner == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      AppCompatImageView imageviewClose = rootView.findViewById(id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.imageview_profile;
      AppCompatImageView imageviewProfile = rootView.findViewById(id);
      if (imageviewProfile == null) {
        break missingId;
      }

      id = R.id.imageview_slug;
      AppCompatImageView imageviewSlug = rootView.findViewById(id);
      if (imageviewSlug == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      // Typed as FrameLayout, so the view at map_fragment must be a FrameLayout or a subclass of
      // it for this assignment to succeed.
      FrameLayout mapFragment = rootView.findViewById(id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_label;
      AppCompatTextView textviewLabel = rootView.findViewById(id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_overall_pickup;
      AppCompatTextView textviewOverallPickup = rootView.findViewById(id);
      if (textviewOverallPickup == null) {
        break missingId;
      }

      id = R.id.textview_subheading_1;
      AppCompatTextView textviewSubheading1 = rootView.findViewById(id);
      if (textviewSubheading1 == null) {
        break missingId;
      }

      id = R.id.textview_subheading_2;
      AppCompatTextView textviewSubheading2 = rootView.findViewById(id);
      if (textviewSubheading2 == null) {
        break missingId;
      }

      id = R.id.textview_subheading_3;
      AppCompatTextView textviewSubheading3 = rootView.findViewById(id);
      if (textviewSubheading3 == null) {
        break missingId;
      }

      id = R.id.textview_total_count;
      AppCompatTextView textviewTotalCount = rootView.findViewById(id);
      if (textviewTotalCount == null) {
        break missingId;
      }

      id = R.id.textview_view_detail;
      AppCompatTextView textviewViewDetail = rootView.findViewById(id);
      if (textviewViewDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All twenty-one views are non-null at this point; the cast still needs the root passed to
      // bind to be a ConstraintLayout.
      return new ActivityParticipationDetailBinding((ConstraintLayout) rootView, buttonParticipate,
          containerLocation, containerTagChips, containerTagChipsNoContent, containerTagImages,
          containerTagImagesNoContent, containerTopBar, imageviewBanner, imageviewClose,
          imageviewProfile, imageviewSlug, mapFragment, scrollview, textviewLabel,
          textviewOverallPickup, textviewSubheading1, textviewSubheading2, textviewSubheading3,
          textviewTotalCount, textviewViewDetail, toolbar);
    }
    // getResourceName turns the int into a readable name such as package:id/toolbar, which is
    // appended to the fixed prefix of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
