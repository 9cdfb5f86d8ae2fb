/*
 * Holds the root view of the content_email_login layout, which has no child views bound by ID.
 * Both inflate overloads inflate the layout and hand the result to bind, which only rejects a null
 * root.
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

public final class ContentEmailLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentEmailLoginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEmailLoginBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ContentEmailLoginBinding(rootView);
  }

  @NonNull
  public static ContentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.content_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
