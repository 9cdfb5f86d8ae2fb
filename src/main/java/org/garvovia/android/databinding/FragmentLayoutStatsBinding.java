/*
 * Inflates or accepts a view tree built from the fragment_layout_stats layout and resolves four
 * required child views by id into final public fields, so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, which checks the views in a fixed order and throws
 * on the first one that is absent. An instance therefore exists only when all four were found. The
 * binding holds references only, and the views stay part of their hierarchy.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class FragmentLayoutStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headingStats;

  @NonNull
  public final FrameLayout profileMap;

  @NonNull
  public final AppCompatTextView totalStats;

  @NonNull
  public final AppCompatTextView viewDetails;

  private FragmentLayoutStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headingStats, @NonNull FrameLayout profileMap,
      @NonNull AppCompatTextView totalStats, @NonNull AppCompatTextView viewDetails) {
    this.rootView = rootView;
    this.headingStats = headingStats;
    this.profileMap = profileMap;
    this.totalStats = totalStats;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than the parent,
    // which is what bind must search and cast; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_layout_stats, parent, false);
    // A true flag requires a non-null parent, since addView is called on it after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.heading_stats;
      AppCompatTextView headingStats = (AppCompatTextView) rootView.findViewById(id);
      if (headingStats == null) {
        break missingId;
      }

      id = R.id.profile_map;
      FrameLayout profileMap = (FrameLayout) rootView.findViewById(id);
      if (profileMap == null) {
        break missingId;
      }

      id = R.id.total_stats;
      AppCompatTextView totalStats = (AppCompatTextView) rootView.findViewById(id);
      if (totalStats == null) {
        break missingId;
      }

      id = R.id.view_details;
      AppCompatTextView viewDetails = (AppCompatTextView) rootView.findViewById(id);
      if (viewDetails == null) {
        break missingId;
      }

      return new FragmentLayoutStatsBinding((ConstraintLayout) rootView, headingStats, profileMap,
          totalStats, viewDetails);
    }
    // getResourceName turns the int id into its package:type/entry form, such as one ending in
    // id/profile_map, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
