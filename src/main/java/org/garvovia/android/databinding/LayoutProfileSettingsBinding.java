/*
 * Wraps layout_profile_settings, which exposes no child views: the binding holds only a
 * LinearLayout root. inflate creates that root, optionally adds it to a parent, and calls bind,
 * which only checks for null and casts.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutProfileSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the LinearLayout root itself; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileSettingsBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this check is the only place a null root is caught, with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new LayoutProfileSettingsBinding((LinearLayout) rootView);
  }
}
