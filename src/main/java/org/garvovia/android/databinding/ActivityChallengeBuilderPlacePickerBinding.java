/*
 * Binds the place picker layout of the challenge builder, exposing the empty-state block, recent
 * and result lists, search input and toolbar. Both inflate overloads inflate
 * activity_challenge_builder_place_picker and call bind. bind resolves each child in a fixed order
 * and reports the first missing one. The empty-state block is held as its own
 * NoRecordLayoutBinding, wrapped from the child view found here, so callers reach its inner views
 * through noRecordLayout.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;

public final class ActivityChallengeBuilderPlacePickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included empty-state layout rather than a plain view; its inner views
   * are reached through its own fields.
   */
  @NonNull
  public final NoRecordLayoutBinding noRecordLayout;

  @NonNull
  public final RecyclerView recentSearchList;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs this, after every lookup has succeeded.
   */
  private ActivityChallengeBuilderPlacePickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoRecordLayoutBinding noRecordLayout, @NonNull RecyclerView recentSearchList,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField,
      @NonNull RecyclerView searchList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.noRecordLayout = noRecordLayout;
    this.recentSearchList = recentSearchList;
    this.search = search;
    this.searchField = searchField;
    this.searchList = searchList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeBuilderPlacePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBuilderPlacePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always receives the CoordinatorLayout root rather
    // than a parent.
    View root = inflater.inflate(R.layout.activity_challenge_builder_place_picker, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeBuilderPlacePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.no_record_layout;
      // Looked up as a plain View because it is wrapped below rather than used directly.
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // The nested binding is built right away from the found view, before the remaining lookups
      // run. If a later lookup fails, this wrapper is simply discarded.
      NoRecordLayoutBinding binding_noRecordLayout = NoRecordLayoutBinding.bind(noRecordLayout);

      id = R.id.recent_search_list;
      RecyclerView recentSearchList = rootView.findViewById(id);
      if (recentSearchList == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityChallengeBuilderPlacePickerBinding((CoordinatorLayout) rootView,
          binding_noRecordLayout, recentSearchList, search, searchField, searchList, toolbar);
    }
    // The numeric ID left by the failing lookup is mapped to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
