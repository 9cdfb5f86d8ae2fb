/*
 * Binds the review_litter_user_item layout and gives callers typed references to eleven children:
 * a card, six images, an overlay frame and three text views. The inflate overloads pass the
 * inflated root to bind. bind looks the children up one at a time in field order. It either
 * returns a binding that holds all of them or throws a NullPointerException naming the first one
 * it could not find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ReviewLitterUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewUserLitter;

  @NonNull
  public final AppCompatImageView imgCross;

  @NonNull
  public final AppCompatImageView imgLitter;

  @NonNull
  public final AppCompatImageView imgMinus;

  @NonNull
  public final AppCompatImageView imgMinusDim;

  @NonNull
  public final AppCompatImageView imgPlus;

  @NonNull
  public final AppCompatImageView imgRoundedWhiteBg;

  @NonNull
  public final AppCompatTextView lblQuantity;

  /**
   * Typed as FrameLayout, so the layout's overlay must be a FrameLayout or a subclass. A view of
   * another class fails with ClassCastException at the lookup, not with the missing-view message.
   */
  @NonNull
  public final FrameLayout overlay;

  /**
   * Unlike the other text fields this is a plain TextView, so any TextView subclass under this ID
   * binds here.
   */
  @NonNull
  public final TextView txtNew;

  @NonNull
  public final AppCompatTextView txtQuantity;

  private ReviewLitterUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewUserLitter, @NonNull AppCompatImageView imgCross,
      @NonNull AppCompatImageView imgLitter, @NonNull AppCompatImageView imgMinus,
      @NonNull AppCompatImageView imgMinusDim, @NonNull AppCompatImageView imgPlus,
      @NonNull AppCompatImageView imgRoundedWhiteBg, @NonNull AppCompatTextView lblQuantity,
      @NonNull FrameLayout overlay, @NonNull TextView txtNew,
      @NonNull AppCompatTextView txtQuantity) {
    this.rootView = rootView;
    this.cardViewUserLitter = cardViewUserLitter;
    this.imgCross = imgCross;
    this.imgLitter = imgLitter;
    this.imgMinus = imgMinus;
    this.imgMinusDim = imgMinusDim;
    this.imgPlus = imgPlus;
    this.imgRoundedWhiteBg = imgRoundedWhiteBg;
    this.lblQuantity = lblQuantity;
    this.overlay = overlay;
    this.txtNew = txtNew;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewLitterUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params; the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewLitterUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach must be false for the layout root to be returned; the optional addView below does the
    // attaching. Passing true would hand bind the parent instead.
    View root = inflater.inflate(R.layout.review_litter_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewLitterUserItemBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so after a break it still holds the ID of the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.cardViewUserLitter;
      CardView cardViewUserLitter = rootView.findViewById(id);
      if (cardViewUserLitter == null) {
        break missingId;
      }

      id = R.id.imgCross;
      AppCompatImageView imgCross = rootView.findViewById(id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.imgLitter;
      AppCompatImageView imgLitter = rootView.findViewById(id);
      if (imgLitter == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      AppCompatImageView imgMinus = rootView.findViewById(id);
      if (imgMinus == null) {
        break missingId;
      }

      // Both minus images are required, and a layout lacking either one throws. imgMinus is
      // checked first.
      id = R.id.imgMinusDim;
      AppCompatImageView imgMinusDim = rootView.findViewById(id);
      if (imgMinusDim == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      AppCompatImageView imgPlus = rootView.findViewById(id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.imgRoundedWhiteBg;
      AppCompatImageView imgRoundedWhiteBg = rootView.findViewById(id);
      if (imgRoundedWhiteBg == null) {
        break missingId;
      }

      id = R.id.lblQuantity;
      AppCompatTextView lblQuantity = rootView.findViewById(id);
      if (lblQuantity == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = rootView.findViewById(id);
      if (txtNew == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all eleven lookups returned views.
      id = R.id.txtQuantity;
      AppCompatTextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child was found, so a wrong root type
      // shows up only on an otherwise complete layout.
      return new ReviewLitterUserItemBinding((ConstraintLayout) rootView, cardViewUserLitter,
          imgCross, imgLitter, imgMinus, imgMinusDim, imgPlus, imgRoundedWhiteBg, lblQuantity,
          overlay, txtNew, txtQuantity);
    }
    // For example, a layout without imgPlus gives a message ending in id/imgPlus, and the lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
