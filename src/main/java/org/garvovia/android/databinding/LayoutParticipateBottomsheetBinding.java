/*
 * Exposes a material button, a plain view and an AppCompat text view from
 * layout_participate_bottomsheet, rooted at a ConstraintLayout. The inflate overloads create the
 * tree and pass its root to bind, which finds each child by ID. A binding is returned only when
 * all three exist; otherwise bind throws with the missing ID's name.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class LayoutParticipateBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonParticipate;

  /**
   * Typed as a plain View, so any widget at this ID is accepted, and callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View imageviewSwipeBar;

  @NonNull
  public final AppCompatTextView textviewSwipeMessage;

  private LayoutParticipateBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonParticipate, @NonNull View imageviewSwipeBar,
      @NonNull AppCompatTextView textviewSwipeMessage) {
    this.rootView = rootView;
    this.buttonParticipate = buttonParticipate;
    this.imageviewSwipeBar = imageviewSwipeBar;
    this.textviewSwipeMessage = textviewSwipeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParticipateBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParticipateBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root. The parent, if any, supplies only
    // layout params.
    View root = inflater.inflate(R.layout.layout_participate_bottomsheet, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParticipateBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The order is buttonParticipate, imageviewSwipeBar, textviewSwipeMessage. id tracks the
    // current one so the message below names the first absent view.
    missingId: {
      id = R.id.buttonParticipate;
      MaterialButton buttonParticipate = rootView.findViewById(R.id.buttonParticipate);
      if (buttonParticipate == null) {
        break missingId;
      }

      id = R.id.imageviewSwipeBar;
      View imageviewSwipeBar = rootView.findViewById(R.id.imageviewSwipeBar);
      if (imageviewSwipeBar == null) {
        break missingId;
      }

      id = R.id.textviewSwipeMessage;
      AppCompatTextView textviewSwipeMessage = rootView.findViewById(R.id.textviewSwipeMessage);
      if (textviewSwipeMessage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, even after all
      // children were found.
      return new LayoutParticipateBottomsheetBinding((ConstraintLayout) rootView,
          buttonParticipate, imageviewSwipeBar, textviewSwipeMessage);
    }
    // Turns the int ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
