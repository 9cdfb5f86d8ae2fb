/*
 * Binds the dialog_calendar layout, rooted in a LinearLayout, to its CalendarView, a FrameLayout
 * and two ImageViews. bind looks them up by ID in that order and stops at the first missing one,
 * throwing a NullPointerException with its resource name; the root is cast only after all four are
 * found. The inflate overloads end in bind, so freshly inflated and existing views get the same
 * checks.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.calenderView.view.CalendarView;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flNavigationButtonsBar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDone;

  private DialogCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull FrameLayout flNavigationButtonsBar,
      @NonNull ImageView ivCancel, @NonNull ImageView ivDone) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.flNavigationButtonsBar = flNavigationButtonsBar;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labelled block can name the
    // view that was missing.
    int id;
    missingId: {
      // The IDs here use the underscored names from the layout, such as calendar_view, while the
      // fields use camel case.
      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_navigation_buttons_bar;
      FrameLayout flNavigationButtonsBar = rootView.findViewById(id);
      if (flNavigationButtonsBar == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      return new DialogCalendarBinding((LinearLayout) rootView, calendarView,
          flNavigationButtonsBar, ivCancel, ivDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false a null parent is allowed; with true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
