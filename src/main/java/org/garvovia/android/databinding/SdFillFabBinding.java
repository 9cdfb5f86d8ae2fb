/*
 * Wraps the sd_fill_fab layout inflated into a required parent, keeping that parent as the root
 * and exposing one floating action button found inside it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.garvovia.android.R;

public final class SdFillFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton sdFabFill;

  private SdFillFabBinding(@NonNull View rootView, @NonNull FloatingActionButton sdFabFill) {
    this.rootView = rootView;
    this.sdFabFill = sdFabFill;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdFillFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sd_fill_fab, parent);
    // The two-argument inflate attaches to parent and returns it, so the parent is what bind
    // wraps.
    return bind(parent);
  }

  @NonNull
  public static SdFillFabBinding bind(@NonNull View rootView) {
    // With a single child, no labeled block or ID variable is needed; the same constant is reused
    // to name the view in the error.
    FloatingActionButton sdFabFill = rootView.findViewById(R.id.sd_fab_fill);
    if (sdFabFill == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sd_fab_fill);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SdFillFabBinding(rootView, sdFabFill);
  }
}
