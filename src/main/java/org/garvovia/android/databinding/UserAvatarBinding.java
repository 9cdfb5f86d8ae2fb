/*
 * Binds the user_avatar layout, whose whole tree is a single CircleImageView, so bind does no id
 * lookup and no child view can be missing.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.garvovia.android.R;

public final class UserAvatarBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView imgProfilePicture;

  private UserAvatarBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView imgProfilePicture) {
    this.rootView = rootView;
    this.imgProfilePicture = imgProfilePicture;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAvatarBinding bind(@NonNull View rootView) {
    // A null view is the only failure that bind reports itself. The message names the parameter,
    // not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imgProfilePicture is the root itself, so the field and getRoot return the same object. A
    // root of any other type fails this cast with ClassCastException.
    CircleImageView imgProfilePicture = (CircleImageView) rootView;

    return new UserAvatarBinding((CircleImageView) rootView, imgProfilePicture);
  }
}
