/*
 * Wraps a simple chip-style layout whose whole content is a single AppCompatTextView root. There
 * are no child lookups: bind null-checks and casts the root, and getRoot returns it typed.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ChipLayoutSimpleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ChipLayoutSimpleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the text view root, not a parent, because attachToRoot is false. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_layout_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipLayoutSimpleBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is an AppCompatTextView.
    return new ChipLayoutSimpleBinding((AppCompatTextView) rootView);
  }
}
