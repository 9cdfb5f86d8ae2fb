/*
 * Applies the same binding pattern to activity_terms_conditions. inflate produces the view tree,
 * and bind resolves the app bar, progress bar, toolbar, toolbar title text and web view. The
 * resulting object exposes them as final fields next to the CoordinatorLayout root. If a layout
 * edit drops or renames one of these IDs, bind throws at runtime rather than return a partial
 * binding.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;

public final class ActivityTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final WebView webTermsConditions;

  private ActivityTermsConditionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar progressbar,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull WebView webTermsConditions) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressbar = progressbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webTermsConditions = webTermsConditions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated CoordinatorLayout itself;
    // the conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so each of these views may sit
      // at any depth in the layout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The ID here and for the toolbar below is an R constant, so it follows the layout's IDs
      // when they change.
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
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

      id = R.id.webTermsConditions;
      WebView webTermsConditions = rootView.findViewById(id);
      if (webTermsConditions == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another type would throw
      // ClassCastException here.
      return new ActivityTermsConditionsBinding((CoordinatorLayout) rootView, appBarLayout,
          progressbar, toolbar, toolbarTitle, webTermsConditions);
    }
    // If only webTermsConditions is missing, id still holds R.id.webTermsConditions here, so the
    // message ends with a resource name such as "...:id/webTermsConditions".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
