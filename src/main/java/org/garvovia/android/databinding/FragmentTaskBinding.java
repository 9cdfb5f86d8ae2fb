/*
 * Holds direct references to the views of the fragment_task layout, whose SwipeRefreshLayout root
 * also serves as the pullToRefresh field. inflate produces the root and passes it to bind, which
 * looks up each required child in order. It throws a NullPointerException naming the first missing
 * id, and otherwise returns an immutable instance. The included no-record section is wrapped by
 * NoRecordLayoutBinding.bind, so its children are reached through the nested noRecordLayout field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final GifImageView gifProgressView;

  /**
   * Wraps the included view found under R.id.no_record_layout instead of holding that view
   * directly.
   */
  @NonNull
  public final NoRecordLayoutBinding noRecordLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerViewTasks;

  private FragmentTaskBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull GifImageView gifProgressView, @NonNull NoRecordLayoutBinding noRecordLayout,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerViewTasks) {
    this.rootView = rootView;
    this.gifProgressView = gifProgressView;
    this.noRecordLayout = noRecordLayout;
    this.pullToRefresh = pullToRefresh;
    this.recyclerViewTasks = recyclerViewTasks;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true it must be
    // non-null because it is dereferenced on the next line.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gifProgressView;
      GifImageView gifProgressView = rootView.findViewById(id);
      if (gifProgressView == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // Runs before recyclerViewTasks is looked up, so any failure raised inside the nested bind
      // surfaces ahead of a missing recycler view.
      NoRecordLayoutBinding binding_noRecordLayout = NoRecordLayoutBinding.bind(noRecordLayout);

      // The root is reused as the refresh layout without a lookup; a root of another class throws
      // ClassCastException here rather than taking the missing-view path.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.recycler_view_tasks;
      RecyclerView recyclerViewTasks = rootView.findViewById(id);
      if (recyclerViewTasks == null) {
        break missingId;
      }

      return new FragmentTaskBinding((SwipeRefreshLayout) rootView, gifProgressView,
          binding_noRecordLayout, pullToRefresh, recyclerViewTasks);
    }
    // id still holds the lookup that returned null, for example R.id.recycler_view_tasks, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
