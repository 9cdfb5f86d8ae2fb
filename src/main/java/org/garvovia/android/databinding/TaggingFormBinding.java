/*
 * Gives typed access to the views of the tagging_form layout, whose root is a CoordinatorLayout.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required view by id in a fixed order, then either builds the holder through the private
 * constructor or throws with the name of the first id it could not find. After that the object
 * only stores references and keeps no other state.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;

public final class TaggingFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields are final and are set once in the constructor. bind passes in only lookups
   * that are not null, so no field is null after a successful bind.
   */
  @NonNull
  public final ChipGroup appliedGroup;

  @NonNull
  public final ConstraintLayout appliedTags;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final TextView errorTags;

  @NonNull
  public final AppCompatTextView headingApplied;

  @NonNull
  public final AppCompatTextView headingSuggested;

  @NonNull
  public final TextView noRecordApplied;

  @NonNull
  public final TextView noRecordSuggested;

  @NonNull
  public final AppCompatTextView power;

  @NonNull
  public final AppCompatImageView powerLogo;

  @NonNull
  public final ChipGroup searchGroup;

  @NonNull
  public final HorizontalScrollView searchScroll;

  @NonNull
  public final TextInputEditText searchTags;

  @NonNull
  public final ConstraintLayout searchTags1;

  @NonNull
  public final TextInputLayout searchTagsLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ChipGroup suggestedGroup;

  @NonNull
  public final ConstraintLayout sugggestionTags;

  @NonNull
  public final AppCompatTextView tvAddTag;

  /**
   * The constructor is private, so instances come only from bind, called directly or through
   * inflate. Its arguments arrive already checked and in the same order as the fields.
   */
  private TaggingFormBinding(@NonNull CoordinatorLayout rootView, @NonNull ChipGroup appliedGroup,
      @NonNull ConstraintLayout appliedTags, @NonNull LinearLayout bottomSheetLayout,
      @NonNull TextView errorTags, @NonNull AppCompatTextView headingApplied,
      @NonNull AppCompatTextView headingSuggested, @NonNull TextView noRecordApplied,
      @NonNull TextView noRecordSuggested, @NonNull AppCompatTextView power,
      @NonNull AppCompatImageView powerLogo, @NonNull ChipGroup searchGroup,
      @NonNull HorizontalScrollView searchScroll, @NonNull TextInputEditText searchTags,
      @NonNull ConstraintLayout searchTags1, @NonNull TextInputLayout searchTagsLayout,
      @NonNull Space spacer, @NonNull ChipGroup suggestedGroup,
      @NonNull ConstraintLayout sugggestionTags, @NonNull AppCompatTextView tvAddTag) {
    this.rootView = rootView;
    this.appliedGroup = appliedGroup;
    this.appliedTags = appliedTags;
    this.bottomSheetLayout = bottomSheetLayout;
    this.errorTags = errorTags;
    this.headingApplied = headingApplied;
    this.headingSuggested = headingSuggested;
    this.noRecordApplied = noRecordApplied;
    this.noRecordSuggested = noRecordSuggested;
    this.power = power;
    this.powerLogo = powerLogo;
    this.searchGroup = searchGroup;
    this.searchScroll = searchScroll;
    this.searchTags = searchTags;
    this.searchTags1 = searchTags1;
    this.searchTagsLayout = searchTagsLayout;
    this.spacer = spacer;
    this.suggestedGroup = suggestedGroup;
    this.sugggestionTags = sugggestionTags;
    this.tvAddTag = tvAddTag;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached anywhere, so the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static TaggingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaggingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit its type, and
    // false stops it from attaching. With true, LayoutInflater would return the parent rather than
    // the inflated root.
    View root = inflater.inflate(R.layout.tagging_form, parent, false);
    // Attaching is done here instead, so root stays the inflated view. A true flag needs a parent
    // that is not null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaggingFormBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw. id always
    // holds the id tried last. For example, if appliedGroup is found but applied_tags is not, the
    // break leaves id at R.id.applied_tags and the message names that entry.
    missingId: {
      id = R.id.appliedGroup;
      // findViewById searches rootView and its descendants, and returns null when nothing in the
      // tree has this id.
      ChipGroup appliedGroup = rootView.findViewById(id);
      if (appliedGroup == null) {
        break missingId;
      }

      id = R.id.applied_tags;
      ConstraintLayout appliedTags = rootView.findViewById(id);
      if (appliedTags == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      LinearLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.error_tags;
      TextView errorTags = rootView.findViewById(id);
      if (errorTags == null) {
        break missingId;
      }

      id = R.id.heading_applied;
      AppCompatTextView headingApplied = rootView.findViewById(id);
      if (headingApplied == null) {
        break missingId;
      }

      id = R.id.heading_suggested;
      AppCompatTextView headingSuggested = rootView.findViewById(id);
      if (headingSuggested == null) {
        break missingId;
      }

      id = R.id.no_record_applied;
      TextView noRecordApplied = rootView.findViewById(id);
      if (noRecordApplied == null) {
        break missingId;
      }

      id = R.id.no_record_suggested;
      TextView noRecordSuggested = rootView.findViewById(id);
      if (noRecordSuggested == null) {
        break missingId;
      }

      id = R.id.power;
      AppCompatTextView power = rootView.findViewById(id);
      if (power == null) {
        break missingId;
      }

      id = R.id.power_logo;
      AppCompatImageView powerLogo = rootView.findViewById(id);
      if (powerLogo == null) {
        break missingId;
      }

      id = R.id.search_group;
      ChipGroup searchGroup = rootView.findViewById(id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.searchScroll;
      HorizontalScrollView searchScroll = rootView.findViewById(id);
      if (searchScroll == null) {
        break missingId;
      }

      id = R.id.search_tags;
      TextInputEditText searchTags = rootView.findViewById(id);
      if (searchTags == null) {
        break missingId;
      }

      id = R.id.search_tags_1;
      ConstraintLayout searchTags1 = rootView.findViewById(id);
      if (searchTags1 == null) {
        break missingId;
      }

      id = R.id.search_tags_layout;
      TextInputLayout searchTagsLayout = rootView.findViewById(id);
      if (searchTagsLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.suggestedGroup;
      ChipGroup suggestedGroup = rootView.findViewById(id);
      if (suggestedGroup == null) {
        break missingId;
      }

      id = R.id.suggestion_tags;
      ConstraintLayout sugggestionTags = rootView.findViewById(id);
      if (sugggestionTags == null) {
        break missingId;
      }

      id = R.id.tvAddTag;
      AppCompatTextView tvAddTag = rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups succeed. The cast assumes a
      // CoordinatorLayout root; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new TaggingFormBinding((CoordinatorLayout) rootView, appliedGroup, appliedTags,
          bottomSheetLayout, errorTags, headingApplied, headingSuggested, noRecordApplied,
          noRecordSuggested, power, powerLogo, searchGroup, searchScroll, searchTags, searchTags1,
          searchTagsLayout, spacer, suggestedGroup, sugggestionTags, tvAddTag);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/applied_tags in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial object is ever returned, so a caller that catches this gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
