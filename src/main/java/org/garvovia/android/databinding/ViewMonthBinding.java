/*
 * Binds the month layout, a LinearLayout root holding a header row, a MonthView and a month-name
 * TextView, to typed fields. Both inflate overloads inflate view_month and hand the root to bind.
 * bind looks up each child by ID and either builds the binding or throws.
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
import org.garvovia.android.utils.ui.calenderView.view.MonthView;

public final class ViewMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMonthHeader;

  @NonNull
  public final MonthView monthView;

  @NonNull
  public final TextView tvMonthName;

  private ViewMonthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMonthHeader,
      @NonNull MonthView monthView, @NonNull TextView tvMonthName) {
    this.rootView = rootView;
    this.llMonthHeader = llMonthHeader;
    this.monthView = monthView;
    this.tvMonthName = tvMonthName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view. The lookups run in header, month view, name order.
    missingId: {
      id = R.id.ll_month_header;
      LinearLayout llMonthHeader = rootView.findViewById(id);
      if (llMonthHeader == null) {
        break missingId;
      }

      id = R.id.month_view;
      MonthView monthView = rootView.findViewById(id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.tv_month_name;
      TextView tvMonthName = rootView.findViewById(id);
      if (tvMonthName == null) {
        break missingId;
      }

      return new ViewMonthBinding((LinearLayout) rootView, llMonthHeader, monthView, tvMonthName);
    }
    // For example, if month_view is absent, id still holds R.id.month_view and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
