/*
 * Binds the bottom sheet layout whose ConstraintLayout root holds three MaterialButtons, named
 * female, male and non-binary, and one text view. Both inflate overloads delegate to bind, which
 * resolves the buttons and text by id and builds one immutable instance. The root is stored twice:
 * as rootView for getRoot and as the public bottomSheet field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view object as rootView, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialButton femaleButton;

  @NonNull
  public final MaterialButton maleButton;

  @NonNull
  public final MaterialButton nonBinaryButton;

  @NonNull
  public final TextView textView4;

  private BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull MaterialButton femaleButton,
      @NonNull MaterialButton maleButton, @NonNull MaterialButton nonBinaryButton,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.femaleButton = femaleButton;
    this.maleButton = maleButton;
    this.nonBinaryButton = nonBinaryButton;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument inflate with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. A null parent is fine unless
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from the root instead of by lookup, so it can never be missing. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // From here on, id always holds the view about to be looked up. A missing maleButton, for
      // example, ends the block with id equal to R.id.maleButton.
      id = R.id.femaleButton;
      MaterialButton femaleButton = rootView.findViewById(R.id.femaleButton);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.maleButton;
      MaterialButton maleButton = rootView.findViewById(R.id.maleButton);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.nonBinaryButton;
      MaterialButton nonBinaryButton = rootView.findViewById(R.id.nonBinaryButton);
      if (nonBinaryButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      return new BottomSheetBinding((ConstraintLayout) rootView, bottomSheet, femaleButton,
          maleButton, nonBinaryButton, textView4);
    }
    // Converts the recorded id into its full resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
