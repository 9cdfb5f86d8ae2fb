/*
 * Binds the custom_edittext layout, whose root must be a LinearLayout, to typed fields for its
 * seven child views: a MaterialCardView, a TextInputEditText, an ImageView, a ConstraintLayout and
 * three AppCompatTextViews. bind looks each child up by ID in a fixed order and stops at the first
 * one missing, reporting its resource name in a NullPointerException. The inflate overloads
 * inflate the layout, optionally attach it, and end in bind, so the same checks apply on every
 * route.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import org.garvovia.android.R;

public final class CustomEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardViewContainer;

  @NonNull
  public final TextInputEditText editTextInput;

  @NonNull
  public final ImageView imgPasswordToggle;

  @NonNull
  public final ConstraintLayout rlInputContainer;

  @NonNull
  public final AppCompatTextView tvCustomLabel;

  @NonNull
  public final AppCompatTextView tvInputError;

  @NonNull
  public final AppCompatTextView tvInputHelper;

  private CustomEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardViewContainer, @NonNull TextInputEditText editTextInput,
      @NonNull ImageView imgPasswordToggle, @NonNull ConstraintLayout rlInputContainer,
      @NonNull AppCompatTextView tvCustomLabel, @NonNull AppCompatTextView tvInputError,
      @NonNull AppCompatTextView tvInputHelper) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.editTextInput = editTextInput;
    this.imgPasswordToggle = imgPasswordToggle;
    this.rlInputContainer = rlInputContainer;
    this.tvCustomLabel = tvCustomLabel;
    this.tvInputError = tvInputError;
    this.tvInputHelper = tvInputHelper;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEdittextBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it holds the ID of the view that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code after it; reaching the
    // return inside means every view was found.
    missingId: {
      id = R.id.cardViewContainer;
      MaterialCardView cardViewContainer = rootView.findViewById(id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputEditText editTextInput = rootView.findViewById(id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.imgPasswordToggle;
      ImageView imgPasswordToggle = rootView.findViewById(id);
      if (imgPasswordToggle == null) {
        break missingId;
      }

      id = R.id.rlInputContainer;
      ConstraintLayout rlInputContainer = rootView.findViewById(id);
      if (rlInputContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomLabel;
      AppCompatTextView tvCustomLabel = rootView.findViewById(id);
      if (tvCustomLabel == null) {
        break missingId;
      }

      id = R.id.tvInputError;
      AppCompatTextView tvInputError = rootView.findViewById(id);
      if (tvInputError == null) {
        break missingId;
      }

      id = R.id.tvInputHelper;
      AppCompatTextView tvInputHelper = rootView.findViewById(id);
      if (tvInputHelper == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException rather
      // than the missing-view error.
      return new CustomEdittextBinding((LinearLayout) rootView, cardViewContainer, editTextInput,
          imgPasswordToggle, rlInputContainer, tvCustomLabel, tvInputError, tvInputHelper);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // tvInputError is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the attach decision stays with attachToParent below.
    View root = inflater.inflate(R.layout.custom_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
