/*
 * Wraps the applied-chip layout, whose root is itself a Material Chip and which has no child
 * views. inflate creates the chip and bind only null-checks and casts it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import org.garvovia.android.R;

public final class ChipAppliedLayoutBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipAppliedLayoutBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipAppliedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the chip is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipAppliedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the Chip root itself because attachToRoot is false. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chip_applied_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipAppliedLayoutBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException carrying the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a Chip.
    return new ChipAppliedLayoutBinding((Chip) rootView);
  }
}
