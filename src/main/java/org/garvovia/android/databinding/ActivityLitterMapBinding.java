/*
 * Binds the activity_litter_map layout, whose root is itself the fragment container, so bind does
 * no lookups and only casts the root.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityLitterMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, so getRoot() and fragContainer can be used
   * interchangeably.
   */
  @NonNull
  public final FrameLayout fragContainer;

  private ActivityLitterMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLitterMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLitterMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_litter_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLitterMapBinding bind(@NonNull View rootView) {
    // The only failure this bind checks for. With no child lookups there is no missing-ID message,
    // only the name of the null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. The same cast is repeated for
    // rootView on the next statement.
    FrameLayout fragContainer = (FrameLayout) rootView;

    return new ActivityLitterMapBinding((FrameLayout) rootView, fragContainer);
  }
}
