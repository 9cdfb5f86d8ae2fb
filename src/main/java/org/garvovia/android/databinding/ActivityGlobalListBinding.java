/*
 * Collects the challenge-list screen's views under a CoordinatorLayout root: a list, search input,
 * tabs, filter and list-style controls, a SlidingLayer, a toolbar, and two included sub-layouts.
 * inflate loads the layout and calls bind, which looks up each id in field order. The two included
 * sub-layouts are not stored as views: the found view is handed to that sub-layout's own binding
 * class, and the returned binding becomes the field. A missing id anywhere in the sequence throws
 * a NullPointerException naming it, and only a complete set of views reaches the private
 * constructor.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.garvovia.android.R;

public final class ActivityGlobalListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so the lookup for it accepts any view class and cannot fail on a type
   * mismatch.
   */
  @NonNull
  public final View backgroundOverlay;

  /**
   * Holds a nested binding rather than a view; its fields are reached through this object, not
   * through findViewById on this root.
   */
  @NonNull
  public final LayoutChallengeBottomsheetBinding challengeBottomSheet;

  @NonNull
  public final RecyclerView challengeList;

  @NonNull
  public final TextView filterHeading;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout frameSegment;

  @NonNull
  public final ImageView listStyle;

  @NonNull
  public final CardView listType;

  /**
   * A second nested binding, built from the view found at no_photo_layout; the field name differs
   * in form from that id.
   */
  @NonNull
  public final NoRecordLayoutBinding noPhotoLayout;

  @NonNull
  public final AppCompatTextView recentTab;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  /**
   * Uses the SlidingLayer class from the com.wunderlist.slidinglayer package, so the view at
   * slidingLayerforChallenge must be of that type or a subclass.
   */
  @NonNull
  public final SlidingLayer slidingLayerforChallenge;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView trendingTab;

  private ActivityGlobalListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundOverlay, @NonNull LayoutChallengeBottomsheetBinding challengeBottomSheet,
      @NonNull RecyclerView challengeList, @NonNull TextView filterHeading,
      @NonNull LinearLayout filterLayout, @NonNull ConstraintLayout frameSegment,
      @NonNull ImageView listStyle, @NonNull CardView listType,
      @NonNull NoRecordLayoutBinding noPhotoLayout, @NonNull AppCompatTextView recentTab,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField,
      @NonNull SlidingLayer slidingLayerforChallenge, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView trendingTab) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.challengeBottomSheet = challengeBottomSheet;
    this.challengeList = challengeList;
    this.filterHeading = filterHeading;
    this.filterLayout = filterLayout;
    this.frameSegment = frameSegment;
    this.listStyle = listStyle;
    this.listType = listType;
    this.noPhotoLayout = noPhotoLayout;
    this.recentTab = recentTab;
    this.search = search;
    this.searchField = searchField;
    this.slidingLayerforChallenge = slidingLayerforChallenge;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trendingTab = trendingTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached, and its layout_ attributes have
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the root view, not the parent, is what bind gets.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_global_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Sixteen lookups run in field order, and the first null ends the block. Example: if
    // filterHeading is missing, id is R.id.filterHeading at the break. The earlier
    // challengeBottomSheet binding has already been built but is discarded, and filterLayout
    // onward is never searched.
    missingId: {
      id = R.id.backgroundOverlay;
      View backgroundOverlay = rootView.findViewById(R.id.backgroundOverlay);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.challengeBottomSheet;
      // Fetched as a plain View because only its binding is kept; the null check must come before
      // the nested bind so an absent include is reported under this id.
      View challengeBottomSheet = rootView.findViewById(R.id.challengeBottomSheet);
      if (challengeBottomSheet == null) {
        break missingId;
      }
      // The nested bind is called on the included view, so its own lookups run against that
      // subtree. The raw view itself is not stored in any field.
      LayoutChallengeBottomsheetBinding binding_challengeBottomSheet = LayoutChallengeBottomsheetBinding.bind(challengeBottomSheet);

      id = R.id.challengeList;
      RecyclerView challengeList = rootView.findViewById(R.id.challengeList);
      if (challengeList == null) {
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

      id = R.id.listStyle;
      ImageView listStyle = rootView.findViewById(R.id.listStyle);
      if (listStyle == null) {
        break missingId;
      }

      id = R.id.listType;
      CardView listType = rootView.findViewById(R.id.listType);
      if (listType == null) {
        break missingId;
      }

      // The snake_case id maps to the field noPhotoLayout; renaming the id in the layout means
      // updating this lookup too.
      id = R.id.no_photo_layout;
      View noPhotoLayout = rootView.findViewById(R.id.no_photo_layout);
      if (noPhotoLayout == null) {
        break missingId;
      }
      // Built in the same way as the bottom-sheet binding: the null check above gates it, and only
      // the resulting binding object is passed to the constructor.
      NoRecordLayoutBinding binding_noPhotoLayout = NoRecordLayoutBinding.bind(noPhotoLayout);

      id = R.id.recentTab;
      AppCompatTextView recentTab = rootView.findViewById(R.id.recentTab);
      if (recentTab == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      // search is the TextInputLayout and search_field the TextInputEditText inside it. Both are
      // looked up from the root independently, so a missing inner field is reported under its own
      // id.
      id = R.id.search_field;
      TextInputEditText searchField = rootView.findViewById(R.id.search_field);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.slidingLayerforChallenge;
      SlidingLayer slidingLayerforChallenge = rootView.findViewById(R.id.slidingLayerforChallenge);
      if (slidingLayerforChallenge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trendingTab;
      AppCompatTextView trendingTab = rootView.findViewById(R.id.trendingTab);
      if (trendingTab == null) {
        break missingId;
      }

      // The constructor receives the two binding objects in place of the views found at
      // challengeBottomSheet and no_photo_layout. The cast to CoordinatorLayout runs only here,
      // after all sixteen lookups have passed.
      return new ActivityGlobalListBinding((CoordinatorLayout) rootView, backgroundOverlay,
          binding_challengeBottomSheet, challengeList, filterHeading, filterLayout, frameSegment,
          listStyle, listType, binding_noPhotoLayout, recentTab, search, searchField,
          slidingLayerforChallenge, toolbar, toolbarTitle, trendingTab);
    }
    // The id is converted to its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
