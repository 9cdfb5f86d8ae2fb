/*
 * Binds the activity_search_tasks layout, whose root is a CoordinatorLayout, and exposes its
 * toolbar, search input, task RecyclerView and a nested no_record_layout binding. Both inflate
 * overloads create the tree and pass it to bind. bind resolves each id in turn, wraps the nested
 * view with NoRecordLayoutBinding.bind, and either returns a new binding or throws with the
 * resource name of the first id it could not find.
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

public final class ActivitySearchTasksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding wrapping the view found at R.id.no_record_layout.
   */
  @NonNull
  public final NoRecordLayoutBinding noRecordLayout;

  /**
   * Field names are camel-case forms of layout ids: this one is found at R.id.recycler_view_tasks,
   * so searching the layout for "recyclerViewTasks" will not find it.
   */
  @NonNull
  public final RecyclerView recyclerViewTasks;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come from bind alone; it stores the references without checks.
   */
  private ActivitySearchTasksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoRecordLayoutBinding noRecordLayout, @NonNull RecyclerView recyclerViewTasks,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.noRecordLayout = noRecordLayout;
    this.recyclerViewTasks = recyclerViewTasks;
    this.search = search;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done below so the caller gets the layout
    // root back. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTasksBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found, and the code after the block reports that name.
    missingId: {
      id = R.id.no_record_layout;
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the remaining lookups, and its
      // result is passed on in place of the raw view.
      NoRecordLayoutBinding binding_noRecordLayout = NoRecordLayoutBinding.bind(noRecordLayout);

      id = R.id.recycler_view_tasks;
      RecyclerView recyclerViewTasks = rootView.findViewById(id);
      if (recyclerViewTasks == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivitySearchTasksBinding((CoordinatorLayout) rootView, binding_noRecordLayout,
          recyclerViewTasks, search, searchField, toolbar);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
