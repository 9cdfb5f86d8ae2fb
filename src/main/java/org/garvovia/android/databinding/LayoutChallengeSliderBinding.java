/*
 * Holds typed references to the views of the challenge slider layout so callers reach them without
 * repeated lookups. inflate adds the layout's views into a caller's parent and then hands that
 * parent to bind, so the binding is rooted at the caller's container rather than at a view the
 * layout creates. bind looks up every required id under that root in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. Only when all lookups
 * succeed does it call the private constructor, so every public field refers to a view that was
 * found.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import org.garvovia.android.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Exposes each required view as a final public field; an instance does not change after bind
 * returns, and getRoot reports the view the lookups were made under.
 */
public final class LayoutChallengeSliderBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a layout subclass because bind stores whatever view it was
   * given without casting; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton createChallengeBtn;

  @NonNull
  public final AppCompatTextView createdTab;

  @NonNull
  public final TextView filterHeading;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout frameSegment;

  @NonNull
  public final TextView headingMonthly;

  @NonNull
  public final AppCompatImageView imgInfoExceeded;

  @NonNull
  public final AppCompatImageView imgInfoView;

  @NonNull
  public final CardView listType;

  @NonNull
  public final MaterialButton locationBtn;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final MaterialButton noDataAction;

  @NonNull
  public final TextView noDataDesc;

  @NonNull
  public final AppCompatTextView participateTab;

  @NonNull
  public final GifImageView progressLoader;

  @NonNull
  public final AppCompatImageView saveChallengeIcon;

  @NonNull
  public final ViewPager2 sliderContainer;

  @NonNull
  public final ConstraintLayout sliderDescrition;

  @NonNull
  public final LinearLayout sliderNoChallengeRecord;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvLimitReached;

  @NonNull
  public final AppCompatTextView tvSliderDesc;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final RelativeLayout viewChallengeLimit;

  @NonNull
  public final ConstraintLayout viewCreateChallenge;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked for
   * null. Several neighbouring parameters share a type, so the call in bind must keep this exact
   * order: a swap would still compile and put views in the wrong fields.
   */
  private LayoutChallengeSliderBinding(@NonNull View rootView,
      @NonNull MaterialButton createChallengeBtn, @NonNull AppCompatTextView createdTab,
      @NonNull TextView filterHeading, @NonNull LinearLayout filterLayout,
      @NonNull ConstraintLayout frameSegment, @NonNull TextView headingMonthly,
      @NonNull AppCompatImageView imgInfoExceeded, @NonNull AppCompatImageView imgInfoView,
      @NonNull CardView listType, @NonNull MaterialButton locationBtn, @NonNull LinearLayout noData,
      @NonNull MaterialButton noDataAction, @NonNull TextView noDataDesc,
      @NonNull AppCompatTextView participateTab, @NonNull GifImageView progressLoader,
      @NonNull AppCompatImageView saveChallengeIcon, @NonNull ViewPager2 sliderContainer,
      @NonNull ConstraintLayout sliderDescrition, @NonNull LinearLayout sliderNoChallengeRecord,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvLimitReached,
      @NonNull AppCompatTextView tvSliderDesc, @NonNull TextView viewAll,
      @NonNull RelativeLayout viewChallengeLimit, @NonNull ConstraintLayout viewCreateChallenge) {
    this.rootView = rootView;
    this.createChallengeBtn = createChallengeBtn;
    this.createdTab = createdTab;
    this.filterHeading = filterHeading;
    this.filterLayout = filterLayout;
    this.frameSegment = frameSegment;
    this.headingMonthly = headingMonthly;
    this.imgInfoExceeded = imgInfoExceeded;
    this.imgInfoView = imgInfoView;
    this.listType = listType;
    this.locationBtn = locationBtn;
    this.noData = noData;
    this.noDataAction = noDataAction;
    this.noDataDesc = noDataDesc;
    this.participateTab = participateTab;
    this.progressLoader = progressLoader;
    this.saveChallengeIcon = saveChallengeIcon;
    this.sliderContainer = sliderContainer;
    this.sliderDescrition = sliderDescrition;
    this.sliderNoChallengeRecord = sliderNoChallengeRecord;
    this.tvEmpty = tvEmpty;
    this.tvLimitReached = tvLimitReached;
    this.tvSliderDesc = tvSliderDesc;
    this.viewAll = viewAll;
    this.viewChallengeLimit = viewChallengeLimit;
    this.viewCreateChallenge = viewCreateChallenge;
  }

  /**
   * Returns the view bind searched; for an instance made by inflate that is the parent passed
   * there, not a top-level view of the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a required parent because the two-argument LayoutInflater.inflate with a non-null root
   * attaches the inflated views to that root, and the filled parent is what bind then searches.
   */
  @NonNull
  public static LayoutChallengeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, before any inflation work; the next
    // two lines both depend on parent being the container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_challenge_slider, parent);
    // Binds parent itself, not the value inflate returned, so every lookup searches the whole
    // container, including any children it held before this call.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, and findViewById also checks
   * rootView itself. The generic findViewById casts each result to its variable's type, so a view
   * of another class under a correct id fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public static LayoutChallengeSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw below, with id still holding the id that failed.
    // For example, if filterHeading is absent, id is R.id.filterHeading at the break, and the
    // lookups for filterLayout onward are never made.
    missingId: {
      id = R.id.create_challenge_btn;
      MaterialButton createChallengeBtn = rootView.findViewById(R.id.create_challenge_btn);
      if (createChallengeBtn == null) {
        break missingId;
      }

      id = R.id.createdTab;
      AppCompatTextView createdTab = rootView.findViewById(R.id.createdTab);
      if (createdTab == null) {
        break missingId;
      }

      id = R.id.filterHeading;
      TextView filterHeading = rootView.findViewById(R.id.filterHeading);
      if (filterHeading == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = rootView.findViewById(R.id.filterLayout);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.frameSegment;
      ConstraintLayout frameSegment = rootView.findViewById(R.id.frameSegment);
      if (frameSegment == null) {
        break missingId;
      }

      id = R.id.heading_monthly;
      TextView headingMonthly = rootView.findViewById(R.id.heading_monthly);
      if (headingMonthly == null) {
        break missingId;
      }

      id = R.id.img_info_exceeded;
      AppCompatImageView imgInfoExceeded = rootView.findViewById(R.id.img_info_exceeded);
      if (imgInfoExceeded == null) {
        break missingId;
      }

      id = R.id.img_info_view;
      AppCompatImageView imgInfoView = rootView.findViewById(R.id.img_info_view);
      if (imgInfoView == null) {
        break missingId;
      }

      id = R.id.listType;
      CardView listType = rootView.findViewById(R.id.listType);
      if (listType == null) {
        break missingId;
      }

      id = R.id.locationBtn;
      MaterialButton locationBtn = rootView.findViewById(R.id.locationBtn);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_action;
      MaterialButton noDataAction = rootView.findViewById(R.id.no_data_action);
      if (noDataAction == null) {
        break missingId;
      }

      id = R.id.no_data_desc;
      TextView noDataDesc = rootView.findViewById(R.id.no_data_desc);
      if (noDataDesc == null) {
        break missingId;
      }

      id = R.id.participateTab;
      AppCompatTextView participateTab = rootView.findViewById(R.id.participateTab);
      if (participateTab == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      GifImageView progressLoader = rootView.findViewById(R.id.progressLoader);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.save_challenge_icon;
      AppCompatImageView saveChallengeIcon = rootView.findViewById(R.id.save_challenge_icon);
      if (saveChallengeIcon == null) {
        break missingId;
      }

      id = R.id.sliderContainer;
      ViewPager2 sliderContainer = rootView.findViewById(R.id.sliderContainer);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.sliderDescrition;
      ConstraintLayout sliderDescrition = rootView.findViewById(R.id.sliderDescrition);
      if (sliderDescrition == null) {
        break missingId;
      }

      id = R.id.slider_no_challenge_record;
      LinearLayout sliderNoChallengeRecord = rootView.findViewById(R.id.slider_no_challenge_record);
      if (sliderNoChallengeRecord == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_limit_reached;
      AppCompatTextView tvLimitReached = rootView.findViewById(R.id.tv_limit_reached);
      if (tvLimitReached == null) {
        break missingId;
      }

      id = R.id.tv_slider_desc;
      AppCompatTextView tvSliderDesc = rootView.findViewById(R.id.tv_slider_desc);
      if (tvSliderDesc == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = rootView.findViewById(R.id.view_all);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.view_challenge_limit;
      RelativeLayout viewChallengeLimit = rootView.findViewById(R.id.view_challenge_limit);
      if (viewChallengeLimit == null) {
        break missingId;
      }

      id = R.id.view_create_challenge;
      ConstraintLayout viewCreateChallenge = rootView.findViewById(R.id.view_create_challenge);
      if (viewCreateChallenge == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so every argument passed here is
      // non-null.
      return new LayoutChallengeSliderBinding(rootView, createChallengeBtn, createdTab, filterHeading,
          filterLayout, frameSegment, headingMonthly, imgInfoExceeded, imgInfoView, listType,
          locationBtn, noData, noDataAction, noDataDesc, participateTab, progressLoader,
          saveChallengeIcon, sliderContainer, sliderDescrition, sliderNoChallengeRecord, tvEmpty,
          tvLimitReached, tvSliderDesc, viewAll, viewChallengeLimit, viewCreateChallenge);
    }
    // Turns the numeric id back into its package:type/entry resource name for the message; id is
    // definitely assigned here because the block's first statement sets it before any break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never get a binding with a null field; only the
    // first missing id is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
