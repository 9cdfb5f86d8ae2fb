/*
 * Wraps the root of the content_register_landing layout and looks up no child views. Inflation
 * always passes false to the inflater and attaches separately, then funnels through bind, whose
 * only check is that the root is non-null.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.garvovia.android.R;

public final class ContentRegisterLandingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentRegisterLandingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRegisterLandingBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ContentRegisterLandingBinding(rootView);
  }

  @NonNull
  public static ContentRegisterLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRegisterLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_register_landing, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      // The view is added once, since the inflater was told not to attach it.
      parent.addView(root);
    }
    return bind(root);
  }
}
