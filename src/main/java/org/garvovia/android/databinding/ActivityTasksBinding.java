/*
 * Holds typed references to the root and eight child views of the activity_tasks layout. One of
 * them, the bottom navigation, is an included layout, so it is stored as its own nested binding
 * object. The inflate methods build the tree and call bind. bind resolves the ids in a fixed order
 * and throws a NullPointerException naming the first one that is absent. Otherwise it casts the
 * root to ConstraintLayout and builds the instance through the private constructor.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.RtlViewPager;

public final class ActivityTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the nested binding of the included bottom navigation, not the included root view itself.
   */
  @NonNull
  public final LayoutBottomNavBinding bottomNavigationView;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Typed as RtlViewPager, so the lookup in bind fails with ClassCastException if the layout
   * places a view of another class under this id.
   */
  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Private; reached only from bind, which has verified each argument.
   */
  private ActivityTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutBottomNavBinding bottomNavigationView,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.search = search;
    this.searchField = searchField;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when supplied, only informs the root's layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_tasks, parent, false);
    // A true value requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind cover only the new root's tree, not views already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTasksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and lands on the exception code, so
    // later lookups never run after a failure.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      // Fetched as a plain View because it is the root of an include; the nested bind below
      // resolves what lies inside it.
      View bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }
      // Runs only after the include is found; if this nested bind throws, the exception propagates
      // directly and the message below is not built.
      LayoutBottomNavBinding binding_bottomNavigationView = LayoutBottomNavBinding.bind(bottomNavigationView);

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

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root throws ClassCastException only
      // after all eight children were found.
      return new ActivityTasksBinding((ConstraintLayout) rootView, appBarLayout,
          binding_bottomNavigationView, search, searchField, tabs, toolbar, toolbarTitle,
          viewPager);
    }
    // id holds the id that just failed. If tabs is absent, the lookups for appBarLayout, the
    // bottom navigation, search and searchField have passed, id equals R.id.tabs, and
    // getResourceName returns its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates to the caller of bind or inflate, so no incomplete instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
