/*
 * Wraps the sd_fab_with_label_view layout, which is inflated straight into a parent the caller
 * supplies, and exposes its floating action button and label. The parent itself becomes the
 * binding's root, and bind searches it for both children.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.garvovia.android.R;

public final class SdFabWithLabelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton sdFab;

  @NonNull
  public final AppCompatTextView sdLabel;

  private SdFabWithLabelViewBinding(@NonNull View rootView, @NonNull FloatingActionButton sdFab,
      @NonNull AppCompatTextView sdLabel) {
    this.rootView = rootView;
    this.sdFab = sdFab;
    this.sdLabel = sdLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdFabWithLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at runtime, so this check fails early, with the message "parent",
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout to parent and returns
    // parent. That is why bind receives parent and the root is typed only as View.
    inflater.inflate(R.layout.sd_fab_with_label_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SdFabWithLabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sd_fab;
      // The search covers all of parent's descendants, so another view with the same ID elsewhere
      // in parent could be found first.
      FloatingActionButton sdFab = rootView.findViewById(id);
      if (sdFab == null) {
        break missingId;
      }

      id = R.id.sd_label;
      AppCompatTextView sdLabel = rootView.findViewById(id);
      if (sdLabel == null) {
        break missingId;
      }

      return new SdFabWithLabelViewBinding(rootView, sdFab, sdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
