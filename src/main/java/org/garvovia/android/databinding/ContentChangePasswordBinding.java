/*
 * Wraps the change-password content layout, exposing only its root as a plain View with no typed
 * children. bind just null-checks the view and stores it, so the layout's root element may be of
 * any View type.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ContentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentChangePasswordBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordBinding bind(@NonNull View rootView) {
    // Rejects a null argument with a NullPointerException named rootView, since @NonNull is only
    // an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the field is typed as View.
    return new ContentChangePasswordBinding(rootView);
  }
}
