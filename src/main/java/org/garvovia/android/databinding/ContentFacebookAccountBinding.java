/*
 * Keeps the root of the content_facebook_account layout; no child views are looked up, so bind
 * only checks the root for null before wrapping it. The one-argument inflate delegates with no
 * parent and no attachment.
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

public final class ContentFacebookAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ContentFacebookAccountBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFacebookAccountBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ContentFacebookAccountBinding(rootView);
  }

  @NonNull
  public static ContentFacebookAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFacebookAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed so the inflater can build layout params, but false defers
    // attaching to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_facebook_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
