/*
 * Binds the item_actions_to_perform layout to typed fields. The inflate methods build the view
 * tree and pass its root to bind, which looks up seven views by ID and hands them, with the root
 * cast to ConstraintLayout, to the private constructor. The constructor is called only from bind,
 * after every lookup has succeeded, so no field of a built instance is null. A missing view
 * instead stops construction with a NullPointerException naming that view's resource.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ItemActionsToPerformBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final TextView btnSwipe;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgFingerUp;

  @NonNull
  public final TextView txtMesg;

  private ItemActionsToPerformBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnGotIt, @NonNull TextView btnSwipe,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView img,
      @NonNull ImageView imgFingerUp, @NonNull TextView txtMesg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotIt = btnGotIt;
    this.btnSwipe = btnSwipe;
    this.constraintLayout = constraintLayout;
    this.img = img;
    this.imgFingerUp = imgFingerUp;
    this.txtMesg = txtMesg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionsToPerformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionsToPerformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself and not parent;
    // parent only supplies matching LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_actions_to_perform, parent, false);
    if (attachToParent) {
      // parent is annotated Nullable, but passing null with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionsToPerformBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first missing view;
    // e.g. if btnCancel is found and btnGotIt is not, id equals R.id.btnGotIt when the block
    // exits.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below; lookups run in field
    // order, so later views are never searched once one is missing, and a root that is not a
    // ConstraintLayout fails at the final cast.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      MaterialButton btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btnSwipe;
      TextView btnSwipe = rootView.findViewById(id);
      if (btnSwipe == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgFingerUp;
      ImageView imgFingerUp = rootView.findViewById(id);
      if (imgFingerUp == null) {
        break missingId;
      }

      id = R.id.txtMesg;
      TextView txtMesg = rootView.findViewById(id);
      if (txtMesg == null) {
        break missingId;
      }

      return new ItemActionsToPerformBinding((ConstraintLayout) rootView, btnCancel, btnGotIt,
          btnSwipe, constraintLayout, img, imgFingerUp, txtMesg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
