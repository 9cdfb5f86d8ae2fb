/*
 * Looks up the heading and description text views inside an inflated rounded card layout and keeps
 * them, with the card itself, as final fields. Both inflate overloads inflate the layout and then
 * call bind. bind looks up each child by id, and if one is absent it throws a NullPointerException
 * naming the first missing id. The root must be a CardView, because bind casts it before any
 * lookup runs.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutRoundedBoxHeadingAndTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewParent;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtHeading;

  private LayoutRoundedBoxHeadingAndTextBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewParent, @NonNull AppCompatTextView txtDesc,
      @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.cardViewParent = cardViewParent;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundedBoxHeadingAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundedBoxHeadingAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the add to the next step. If attachToParent is true and parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.layout_rounded_box_heading_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoundedBoxHeadingAndTextBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // The root also serves as cardViewParent, so both fields refer to the same CardView. A root
      // of another class throws ClassCastException here, and id is never used.
      CardView cardViewParent = (CardView) rootView;

      id = R.id.txtDesc;
      AppCompatTextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      return new LayoutRoundedBoxHeadingAndTextBinding((CardView) rootView, cardViewParent, txtDesc,
          txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
