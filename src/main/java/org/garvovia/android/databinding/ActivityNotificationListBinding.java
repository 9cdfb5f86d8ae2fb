/*
 * Binds the notification list layout to typed, non-null fields: a notification list inside a
 * swipe-to-refresh layout, a toolbar, and an included empty-state layout. Both inflate methods end
 * in bind, which looks up five views in field order. It wraps the included root in its own binding
 * and builds the instance only if every lookup succeeds. Otherwise it throws an exception that
 * names the first missing id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A binding over the included empty-state layout rather than its root view.
   */
  @NonNull
  public final NoRecordLayoutBinding placeholder;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Private: only bind calls it, once every view has been found.
   */
  private ActivityNotificationListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoRecordLayoutBinding placeholder,
      @NonNull RecyclerView recyclerViewNotifications, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; attachToParent controls that separately.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path with id still holding the
    // failed id.
    missingId: {
      View placeholder = rootView.findViewById(id = R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }
      // The included root found above is turned into a nested binding before the remaining lookups
      // run.
      NoRecordLayoutBinding binding_placeholder = NoRecordLayoutBinding.bind(placeholder);

      RecyclerView recyclerViewNotifications = rootView.findViewById(id = R.id.recyclerViewNotifications);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      SwipeRefreshLayout refreshLayout = rootView.findViewById(id = R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      AppCompatTextView toolbarTitle = rootView.findViewById(id = R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root handed to bind must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ActivityNotificationListBinding((CoordinatorLayout) rootView,
          binding_placeholder, recyclerViewNotifications, refreshLayout, toolbar, toolbarTitle);
    }
    // With refreshLayout and toolbar both absent, refreshLayout is checked first, so the message
    // ends in package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
