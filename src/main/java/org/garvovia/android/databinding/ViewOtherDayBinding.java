/*
 * Binds the other-day cell layout, a FrameLayout root with one TextView for the day number.
 * inflate delegates to bind, which finds that child by ID and throws with the missing ID's
 * resource name if the child is absent.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ViewOtherDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDayNumber;

  private ViewOtherDayBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDayNumber) {
    this.rootView = rootView;
    this.tvDayNumber = tvDayNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtherDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_other_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherDayBinding bind(@NonNull View rootView) {
    int id;
    // Only one required child exists here, so reaching the code after this block means
    // tv_day_number was not found.
    missingId: {
      id = R.id.tv_day_number;
      TextView tvDayNumber = rootView.findViewById(id);
      if (tvDayNumber == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other root type fails
      // with a ClassCastException.
      return new ViewOtherDayBinding((FrameLayout) rootView, tvDayNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
