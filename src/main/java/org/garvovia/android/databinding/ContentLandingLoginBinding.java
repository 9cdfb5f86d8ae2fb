/*
 * Binds the content_landing_login layout by its root only, since it exposes no child views by ID.
 * Callers either inflate through the overloads, which end in bind, or pass an existing view to
 * bind directly; getRoot hands back that view.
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

public final class ContentLandingLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentLandingLoginBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLandingLoginBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ContentLandingLoginBinding(rootView);
  }

  @NonNull
  public static ContentLandingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLandingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_landing_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached only after any attachment, so the returned binding's root may already be a
    // child of parent.
    return bind(root);
  }
}
