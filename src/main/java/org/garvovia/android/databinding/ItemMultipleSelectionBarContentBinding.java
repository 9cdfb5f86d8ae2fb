/*
 * Binds the item_multiple_selection_bar_content layout, whose single view is a
 * CircleAnimationTextView. inflate creates it and passes it to bind, which performs no ID lookups:
 * the root doubles as the catvDay field, so binding cannot fail for a missing ID.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.calenderView.view.customviews.CircleAnimationTextView;

public final class ItemMultipleSelectionBarContentBinding implements ViewBinding {
  @NonNull
  private final CircleAnimationTextView rootView;

  @NonNull
  public final CircleAnimationTextView catvDay;

  private ItemMultipleSelectionBarContentBinding(@NonNull CircleAnimationTextView rootView,
      @NonNull CircleAnimationTextView catvDay) {
    this.rootView = rootView;
    this.catvDay = catvDay;
  }

  @Override
  @NonNull
  public CircleAnimationTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleSelectionBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleSelectionBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multiple_selection_bar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleSelectionBarContentBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case checked; it throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // catvDay and rootView are the same object; the cast throws ClassCastException if the root is
    // not a CircleAnimationTextView.
    CircleAnimationTextView catvDay = (CircleAnimationTextView) rootView;

    return new ItemMultipleSelectionBarContentBinding((CircleAnimationTextView) rootView, catvDay);
  }
}
