/*
 * Binds the range selection bar layout: a LinearLayout root with three CircleAnimationTextView
 * children for the end, middle and start positions, and two TextViews for the range's start and
 * end dates. inflate builds the view from view_selection_bar_range and passes it to bind, which
 * resolves all five children by ID before constructing the binding. A missing child stops the
 * lookup at that point and raises a NullPointerException carrying its resource name.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.calenderView.view.customviews.CircleAnimationTextView;

public final class ViewSelectionBarRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleAnimationTextView catvEnd;

  @NonNull
  public final CircleAnimationTextView catvMiddle;

  @NonNull
  public final CircleAnimationTextView catvStart;

  @NonNull
  public final TextView tvRangeEndDate;

  @NonNull
  public final TextView tvRangeStartDate;

  private ViewSelectionBarRangeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleAnimationTextView catvEnd, @NonNull CircleAnimationTextView catvMiddle,
      @NonNull CircleAnimationTextView catvStart, @NonNull TextView tvRangeEndDate,
      @NonNull TextView tvRangeStartDate) {
    this.rootView = rootView;
    this.catvEnd = catvEnd;
    this.catvMiddle = catvMiddle;
    this.catvStart = catvStart;
    this.tvRangeEndDate = tvRangeEndDate;
    this.tvRangeStartDate = tvRangeStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectionBarRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectionBarRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent only supply layout params; attaching
    // happens below, so a null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.view_selection_bar_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectionBarRangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run end, middle and start, then end date and start date. The first null breaks out
    // with id still set to that view, so later views are never searched.
    missingId: {
      id = R.id.catv_end;
      CircleAnimationTextView catvEnd = rootView.findViewById(id);
      if (catvEnd == null) {
        break missingId;
      }

      id = R.id.catv_middle;
      CircleAnimationTextView catvMiddle = rootView.findViewById(id);
      if (catvMiddle == null) {
        break missingId;
      }

      id = R.id.catv_start;
      CircleAnimationTextView catvStart = rootView.findViewById(id);
      if (catvStart == null) {
        break missingId;
      }

      id = R.id.tv_range_end_date;
      TextView tvRangeEndDate = rootView.findViewById(id);
      if (tvRangeEndDate == null) {
        break missingId;
      }

      id = R.id.tv_range_start_date;
      TextView tvRangeStartDate = rootView.findViewById(id);
      if (tvRangeStartDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, passed in the order the
      // constructor expects.
      return new ViewSelectionBarRangeBinding((LinearLayout) rootView, catvEnd, catvMiddle,
          catvStart, tvRangeEndDate, tvRangeStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
