/*
 * Wraps the root of the content_forgot layout without looking up any child views. Inflation goes
 * through the three-argument inflate and then bind, which throws NullPointerException with the
 * message rootView when given null.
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

public final class ContentForgotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentForgotBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForgotBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ContentForgotBinding(rootView);
  }

  @NonNull
  public static ContentForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_forgot, parent, false);
    // Only this branch touches parent, so a null parent is fine when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
