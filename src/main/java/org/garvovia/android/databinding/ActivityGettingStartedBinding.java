/*
 * Wraps the getting-started layout: a ConstraintLayout root holding a MaterialButton, two image
 * views, and three text views. inflate loads the layout and passes the root to bind. bind looks up
 * the six ids one after another, stops at the first missing one with a NullPointerException naming
 * it, and otherwise builds the instance. The declared field types mix AppCompat and plain widget
 * classes, and each lookup must return exactly that kind of view.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivityGettingStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton gettingStartedButton;

  /**
   * Declared as AppCompatImageView while imgBanner is a plain ImageView. A layout view of a class
   * outside the declared type fails on the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final TextView txtAlreadyHaveAnAccount;

  @NonNull
  public final AppCompatTextView txtByContinuing;

  @NonNull
  public final TextView txtWelcomeToGarvovia;

  private ActivityGettingStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton gettingStartedButton, @NonNull AppCompatImageView imageView,
      @NonNull ImageView imgBanner, @NonNull TextView txtAlreadyHaveAnAccount,
      @NonNull AppCompatTextView txtByContinuing, @NonNull TextView txtWelcomeToGarvovia) {
    this.rootView = rootView;
    this.gettingStartedButton = gettingStartedButton;
    this.imageView = imageView;
    this.imgBanner = imgBanner;
    this.txtAlreadyHaveAnAccount = txtAlreadyHaveAnAccount;
    this.txtByContinuing = txtByContinuing;
    this.txtWelcomeToGarvovia = txtWelcomeToGarvovia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGettingStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is returned detached, and its layout_ size and margin
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGettingStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation. Adding to it happens
    // separately, so the caller still gets the root view back.
    View root = inflater.inflate(R.layout.activity_getting_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGettingStartedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Six lookups run in the order of the fields. Example: with imgBanner and txtByContinuing both
    // absent, the loop breaks at imgBanner, id is R.id.imgBanner, and txtAlreadyHaveAnAccount and
    // the rest are never searched.
    missingId: {
      id = R.id.gettingStartedButton;
      MaterialButton gettingStartedButton = rootView.findViewById(R.id.gettingStartedButton);
      if (gettingStartedButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = rootView.findViewById(R.id.imgBanner);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.txtAlreadyHaveAnAccount;
      TextView txtAlreadyHaveAnAccount = rootView.findViewById(R.id.txtAlreadyHaveAnAccount);
      if (txtAlreadyHaveAnAccount == null) {
        break missingId;
      }

      id = R.id.txtByContinuing;
      // findViewById casts its result to the variable's type without a check. A plain TextView at
      // txtByContinuing would throw ClassCastException here rather than the NullPointerException
      // used for absent views.
      AppCompatTextView txtByContinuing = rootView.findViewById(R.id.txtByContinuing);
      if (txtByContinuing == null) {
        break missingId;
      }

      id = R.id.txtWelcomeToGarvovia;
      TextView txtWelcomeToGarvovia = rootView.findViewById(R.id.txtWelcomeToGarvovia);
      if (txtWelcomeToGarvovia == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast to ConstraintLayout throws
      // ClassCastException if the root is another type.
      return new ActivityGettingStartedBinding((ConstraintLayout) rootView, gettingStartedButton,
          imageView, imgBanner, txtAlreadyHaveAnAccount, txtByContinuing, txtWelcomeToGarvovia);
    }
    // The id left by the last assignment before the break is turned into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
