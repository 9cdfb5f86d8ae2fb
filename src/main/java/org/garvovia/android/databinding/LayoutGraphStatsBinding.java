/*
 * Binds a recycler view and two text views from layout_graph_stats. The binding's root is the
 * container the layout is inflated into, not a view of the layout's own. inflate adds the layout's
 * content straight into the given parent and then binds against that parent, so bind searches the
 * parent's whole subtree.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutGraphStatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView graphContainer;

  @NonNull
  public final TextView headingMonthly;

  @NonNull
  public final TextView totalMonthly;

  private LayoutGraphStatsBinding(@NonNull View rootView, @NonNull RecyclerView graphContainer,
      @NonNull TextView headingMonthly, @NonNull TextView totalMonthly) {
    this.rootView = rootView;
    this.graphContainer = graphContainer;
    this.headingMonthly = headingMonthly;
    this.totalMonthly = totalMonthly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGraphStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once, with a message naming the argument, because the layout has
    // nowhere else to be added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the inflated views to parent. bind
    // then receives parent, which becomes getRoot().
    inflater.inflate(R.layout.layout_graph_stats, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGraphStatsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run graph_container, heading_monthly, total_monthly in that order. The first one
    // that is missing leaves its ID in id for the error message below.
    missingId: {
      id = R.id.graph_container;
      RecyclerView graphContainer = rootView.findViewById(R.id.graph_container);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.heading_monthly;
      TextView headingMonthly = rootView.findViewById(R.id.heading_monthly);
      if (headingMonthly == null) {
        break missingId;
      }

      id = R.id.total_monthly;
      TextView totalMonthly = rootView.findViewById(R.id.total_monthly);
      if (totalMonthly == null) {
        break missingId;
      }

      return new LayoutGraphStatsBinding(rootView, graphContainer, headingMonthly, totalMonthly);
    }
    // The message names the missing view by its resource name, for example heading_monthly, rather
    // than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
