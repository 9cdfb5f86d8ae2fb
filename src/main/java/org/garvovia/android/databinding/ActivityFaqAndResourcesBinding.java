/*
 * Holds the views of the FAQ-and-resources screen: a RecyclerView, a Toolbar and an
 * AppCompatTextView title under a CoordinatorLayout root. Each inflate overload inflates the
 * layout, optionally adds it to a parent, and then calls bind. bind finds the three children in
 * declaration order and passes them to the private constructor. Because every lookup is checked
 * before construction, each public field is non-null once an instance exists.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityFaqAndResourcesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the view is held here; nothing in this class sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewResources;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ActivityFaqAndResourcesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerViewResources, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.recyclerViewResources = recyclerViewResources;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqAndResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqAndResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the root itself, rather than the parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.activity_faq_and_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqAndResourcesBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported. If both recyclerViewResources and
    // toolbar_title are missing, only recyclerViewResources appears in the message.
    missingId: {
      id = R.id.recyclerViewResources;
      RecyclerView recyclerViewResources = rootView.findViewById(R.id.recyclerViewResources);
      if (recyclerViewResources == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // findViewById returns the requested type unchecked, so a view at toolbar_title that is not
      // an AppCompatTextView fails with ClassCastException on this assignment.
      AppCompatTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This is the block's only normal exit; every other path breaks out to the throw below.
      return new ActivityFaqAndResourcesBinding((CoordinatorLayout) rootView,
          recyclerViewResources, toolbar, toolbarTitle);
    }
    // The message carries the full resource name, such as package:id/toolbar_title, rather than
    // the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
