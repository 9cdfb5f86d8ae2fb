/*
 * Wraps the day-of-week layout, whose root is itself a single TextView, so callers reach that text
 * view through a typed field. Instances come only from the static inflate and bind methods, and
 * both inflate overloads end in bind.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ViewDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDayName;

  private ViewDayOfWeekBinding(@NonNull TextView rootView, @NonNull TextView tvDayName) {
    this.rootView = rootView;
    this.tvDayName = tvDayName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while the
    // addView below does the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayOfWeekBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The root and tvDayName are one view, so no child lookup can fail here.
    TextView tvDayName = (TextView) rootView;

    return new ViewDayOfWeekBinding((TextView) rootView, tvDayName);
  }
}
