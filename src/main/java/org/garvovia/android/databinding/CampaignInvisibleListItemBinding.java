/*
 * Wraps a list item layout that exposes only its ConstraintLayout root and no child views. bind
 * has nothing to look up, so after a null check it simply casts and stores the root.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class CampaignInvisibleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CampaignInvisibleListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignInvisibleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignInvisibleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the returned view as the layout root. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.campaign_invisible_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignInvisibleListItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CampaignInvisibleListItemBinding((ConstraintLayout) rootView);
  }
}
