/*
 * Binds a notification row: a ConstraintLayout root holding a user image and three text views for
 * the title, message and time. inflate inflates list_item_notification and hands the root to bind.
 * bind finds imgViewUser, tvNotificationMsg, tvNotificationTitle and tvTimeAgo in that order. The
 * first absent one ends the search and is reported by resource name in a NullPointerException, and
 * the one-argument inflate uses no parent and never attaches.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgViewUser;

  @NonNull
  public final AppCompatTextView tvNotificationMsg;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  @NonNull
  public final AppCompatTextView tvTimeAgo;

  private ListItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgViewUser, @NonNull AppCompatTextView tvNotificationMsg,
      @NonNull AppCompatTextView tvNotificationTitle, @NonNull AppCompatTextView tvTimeAgo) {
    this.rootView = rootView;
    this.imgViewUser = imgViewUser;
    this.tvNotificationMsg = tvNotificationMsg;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets the inflater build layout params without adding the row.
    // The add, if wanted, follows, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.imgViewUser;
      AppCompatImageView imgViewUser = rootView.findViewById(id);
      if (imgViewUser == null) {
        break missingId;
      }

      id = R.id.tvNotificationMsg;
      AppCompatTextView tvNotificationMsg = rootView.findViewById(id);
      if (tvNotificationMsg == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      AppCompatTextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      AppCompatTextView tvTimeAgo = rootView.findViewById(id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all four lookups, so a root of the wrong class is
      // only detected once every child has been found.
      return new ListItemNotificationBinding((ConstraintLayout) rootView, imgViewUser,
          tvNotificationMsg, tvNotificationTitle, tvTimeAgo);
    }
    // For instance, with the image and message present but no title view, id holds
    // R.id.tvNotificationTitle when the block is left, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
