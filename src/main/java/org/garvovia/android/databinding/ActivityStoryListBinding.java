/*
 * Gives typed access to the views of the activity_story_list layout, whose root is itself the
 * swipe-to-refresh container. bind finds six children by id in order and stops at the first absent
 * one with a NullPointerException naming it. Two of them are included layouts, so after finding
 * each of these it hands the found view to that layout's own binding class and stores the returned
 * object rather than the bare view. The root is exposed twice: through getRoot and as the
 * pullToRefresh field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;

public final class ActivityStoryListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds a nested binding object rather than a view; its own fields reach the views inside the
   * included app bar.
   */
  @NonNull
  public final AppBarLayoutWithBackButtonBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutData;

  @NonNull
  public final ErrorLayoutBinding noRecordLayout;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerViewStories;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  private ActivityStoryListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayoutWithBackButtonBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayoutData, @NonNull ErrorLayoutBinding noRecordLayout,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView recyclerViewStories,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayoutData = constraintLayoutData;
    this.noRecordLayout = noRecordLayout;
    this.pullToRefresh = pullToRefresh;
    this.recyclerViewStories = recyclerViewStories;
    this.search = search;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Kept as a plain View because it is only the root of an include; its children are resolved
      // by the nested bind call just below.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs only after the include was found; any exception this nested bind throws passes
      // straight out of this method, since it is not caught here.
      AppBarLayoutWithBackButtonBinding binding_appBarLayout = AppBarLayoutWithBackButtonBinding.bind(appBarLayout);

      id = R.id.constraintLayoutData;
      ConstraintLayout constraintLayoutData = rootView.findViewById(id);
      if (constraintLayoutData == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_noRecordLayout = ErrorLayoutBinding.bind(noRecordLayout);

      // No lookup is needed because the root is the refresh layout. The cast throws
      // ClassCastException if the root is another type, and it happens before the remaining
      // lookups run.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerViewStories;
      RecyclerView recyclerViewStories = rootView.findViewById(id);
      if (recyclerViewStories == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchField;
      TextInputEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object as pullToRefresh, so getRoot and the
      // pullToRefresh field always refer to one view.
      return new ActivityStoryListBinding((SwipeRefreshLayout) rootView, binding_appBarLayout,
          constraintLayoutData, binding_noRecordLayout, pullToRefresh, recyclerViewStories, search,
          searchField);
    }
    // id names the lookup that failed. If no_record_layout is missing, the app bar and
    // constraintLayoutData lookups and the app bar's nested bind have already run, and id equals
    // R.id.no_record_layout when getResourceName converts it to package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
