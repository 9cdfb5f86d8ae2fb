/*
 * Holds typed references to every view that the gallery multiple-tagging bottom sheet layout
 * needs, and builds them from a view tree. The inflate methods create the tree from the layout
 * resource and pass its root to bind. bind looks up twenty child views by id and hands them, with
 * the root, to the private constructor. Any missing child stops construction with an exception
 * naming that id, so a returned instance always has all twenty fields set. Callers use getRoot for
 * the top FrameLayout and the public fields for the children.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Nothing can change an instance once it is built: every field is final and assigned once, and
 * instances come only from bind or from the inflate methods that call it.
 */
public final class LayoutBottomSheetDialogGalleryMultipleTaggingBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to FrameLayout, and it is also the view
   * on which every child lookup is run.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup appliedGroup;

  @NonNull
  public final ConstraintLayout appliedTags;

  /**
   * Unlike the other bottom-sheet bindings, which reuse their root, this container is a child
   * found by id.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnSaveTags;

  @NonNull
  public final ConstraintLayout constraintSearchTags;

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
  public final GifImageView progressLoader;

  @NonNull
  public final RelativeLayout relativeLoader;

  @NonNull
  public final ChipGroup searchGroup;

  @NonNull
  public final HorizontalScrollView searchScroll;

  @NonNull
  public final TextInputEditText searchTags;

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
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores the references and does not touch the views.
   */
  private LayoutBottomSheetDialogGalleryMultipleTaggingBinding(@NonNull FrameLayout rootView,
      @NonNull ChipGroup appliedGroup, @NonNull ConstraintLayout appliedTags,
      @NonNull LinearLayout bottomSheetLayout, @NonNull MaterialButton btnSaveTags,
      @NonNull ConstraintLayout constraintSearchTags, @NonNull TextView errorTags,
      @NonNull AppCompatTextView headingApplied, @NonNull AppCompatTextView headingSuggested,
      @NonNull TextView noRecordApplied, @NonNull TextView noRecordSuggested,
      @NonNull GifImageView progressLoader, @NonNull RelativeLayout relativeLoader,
      @NonNull ChipGroup searchGroup, @NonNull HorizontalScrollView searchScroll,
      @NonNull TextInputEditText searchTags, @NonNull TextInputLayout searchTagsLayout,
      @NonNull Space spacer, @NonNull ChipGroup suggestedGroup,
      @NonNull ConstraintLayout sugggestionTags, @NonNull AppCompatTextView tvAddTag) {
    this.rootView = rootView;
    this.appliedGroup = appliedGroup;
    this.appliedTags = appliedTags;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnSaveTags = btnSaveTags;
    this.constraintSearchTags = constraintSearchTags;
    this.errorTags = errorTags;
    this.headingApplied = headingApplied;
    this.headingSuggested = headingSuggested;
    this.noRecordApplied = noRecordApplied;
    this.noRecordSuggested = noRecordSuggested;
    this.progressLoader = progressLoader;
    this.relativeLoader = relativeLoader;
    this.searchGroup = searchGroup;
    this.searchScroll = searchScroll;
    this.searchTags = searchTags;
    this.searchTagsLayout = searchTagsLayout;
    this.spacer = spacer;
    this.suggestedGroup = suggestedGroup;
    this.sugggestionTags = sugggestionTags;
    this.tvAddTag = tvAddTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogGalleryMultipleTaggingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent so the root receives layout parameters suited to it, but attaching is
   * left off and done here explicitly; attachToParent true with a null parent fails at addView
   * with a NullPointerException.
   */
  @NonNull
  public static LayoutBottomSheetDialogGalleryMultipleTaggingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_gallery_multiple_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogGalleryMultipleTaggingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break and can
    // be named in the error.
    int id;
    // Each step stores its id first and then breaks out on null, so the first missing view in this
    // order is the one reported and later ones are never checked. For example, if appliedGroup is
    // found but applied_tags is not, id still holds the applied_tags id when control reaches the
    // throw.
    missingId: {
      id = R.id.appliedGroup;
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

      id = R.id.btnSaveTags;
      MaterialButton btnSaveTags = rootView.findViewById(id);
      if (btnSaveTags == null) {
        break missingId;
      }

      id = R.id.constraint_search_tags;
      ConstraintLayout constraintSearchTags = rootView.findViewById(id);
      if (constraintSearchTags == null) {
        break missingId;
      }

      id = R.id.errorTags;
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

      id = R.id.progressLoader;
      GifImageView progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.relativeLoader;
      RelativeLayout relativeLoader = rootView.findViewById(id);
      if (relativeLoader == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      ChipGroup searchGroup = rootView.findViewById(id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.searchScroll;
      HorizontalScrollView searchScroll = rootView.findViewById(id);
      if (searchScroll == null) {
        break missingId;
      }

      id = R.id.searchTags;
      TextInputEditText searchTags = rootView.findViewById(id);
      if (searchTags == null) {
        break missingId;
      }

      id = R.id.searchTagsLayout;
      TextInputLayout searchTagsLayout = rootView.findViewById(id);
      if (searchTagsLayout == null) {
        break missingId;
      }

      // This id is qualified with a different package than the other lookups, but findViewById
      // still searches only rootView and its descendants.
      id = com.mukesh.R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.suggestedGroup;
      ChipGroup suggestedGroup = rootView.findViewById(id);
      if (suggestedGroup == null) {
        break missingId;
      }

      id = R.id.sugggestion_tags;
      ConstraintLayout sugggestionTags = rootView.findViewById(id);
      if (sugggestionTags == null) {
        break missingId;
      }

      id = R.id.tvAddTag;
      AppCompatTextView tvAddTag = rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast throws ClassCastException
      // if the bound view is not a FrameLayout.
      return new LayoutBottomSheetDialogGalleryMultipleTaggingBinding((FrameLayout) rootView,
          appliedGroup, appliedTags, bottomSheetLayout, btnSaveTags, constraintSearchTags,
          errorTags, headingApplied, headingSuggested, noRecordApplied, noRecordSuggested,
          progressLoader, relativeLoader, searchGroup, searchScroll, searchTags, searchTagsLayout,
          spacer, suggestedGroup, sugggestionTags, tvAddTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/applied_tags rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
