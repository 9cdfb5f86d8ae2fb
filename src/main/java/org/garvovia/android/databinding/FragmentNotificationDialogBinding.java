/*
 * Holds typed references to the eleven views of the notification dialog layout, under a ScrollView
 * root, so callers use fields instead of repeated lookups. Both inflate methods read
 * R.layout.fragment_notification_dialog and end in bind. bind finds each view by id in a fixed
 * order and builds the object only when all of them are present. The first absent id stops the
 * search and is reported by resource name in a NullPointerException, so bind never returns a
 * half-filled binding. Each field is final and set once, so a binding always matches the one view
 * tree it came from.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import org.garvovia.android.R;

public final class FragmentNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtUsername;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; it only stores them.
   */
  private FragmentNotificationDialogBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnShare, @NonNull MaterialButton btnSubmit,
      @NonNull CardView cardView, @NonNull CardView cardViewImage, @NonNull ImageView imgClose,
      @NonNull ImageView imgNotification, @NonNull CircleImageView imgUser,
      @NonNull TextView txtDate, @NonNull TextView txtDesc, @NonNull TextView txtHeading,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.cardViewImage = cardViewImage;
    this.imgClose = imgClose;
    this.imgNotification = imgNotification;
    this.imgUser = imgUser;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
    this.txtUsername = txtUsername;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, so the root
    // keeps only what the layout itself declares and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that fit parent without attaching it;
    // attaching with true would return parent instead, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_notification_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one listed
      // here is reported.
      id = R.id.btnShare;
      MaterialButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewImage;
      CardView cardViewImage = rootView.findViewById(id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgNotification;
      ImageView imgNotification = rootView.findViewById(id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgUser;
      // The assignment casts findViewById's generic result, so the view under this id must be a
      // CircleImageView or a subclass.
      CircleImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, even though every
      // lookup above succeeded.
      return new FragmentNotificationDialogBinding((ScrollView) rootView, btnShare, btnSubmit,
          cardView, cardViewImage, imgClose, imgNotification, imgUser, txtDate, txtDesc,
          txtHeading, txtUsername);
    }
    // Reached only through a break, so id holds the first missing id: if btnShare is found but
    // btnSubmit is not, id is R.id.btnSubmit and the message names that entry in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
