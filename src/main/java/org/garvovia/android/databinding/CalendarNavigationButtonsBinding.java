/*
 * Binds the calendar navigation layout: a FrameLayout root holding next-month and previous-month
 * image views. inflate builds the tree and then hands it to bind. bind looks up both images by id
 * and returns an instance whose three final fields never change.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class CalendarNavigationButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreviousMonth;

  private CalendarNavigationButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNextMonth, @NonNull ImageView ivPreviousMonth) {
    this.rootView = rootView;
    this.ivNextMonth = ivNextMonth;
    this.ivPreviousMonth = ivPreviousMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the FrameLayout root itself. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_navigation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarNavigationButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The next-month image is checked first. If both images are absent, only iv_next_month is
    // named in the error.
    missingId: {
      id = R.id.iv_next_month;
      ImageView ivNextMonth = rootView.findViewById(R.id.iv_next_month);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_previous_month;
      ImageView ivPreviousMonth = rootView.findViewById(R.id.iv_previous_month);
      if (ivPreviousMonth == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new CalendarNavigationButtonsBinding((FrameLayout) rootView, ivNextMonth,
          ivPreviousMonth);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
