/*
 * Wraps the layout_community_graph tree, whose root must be a LinearLayout, and exposes only that
 * root through getRoot, with no child fields. The inflate overloads build the tree and pass it to
 * bind, which rejects null and then casts the root.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutCommunityGraphBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private LayoutCommunityGraphBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_community_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityGraphBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCommunityGraphBinding((LinearLayout) rootView);
  }
}
