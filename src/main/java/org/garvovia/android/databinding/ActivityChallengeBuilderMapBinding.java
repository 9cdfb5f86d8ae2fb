/*
 * Binds activity_challenge_builder_map, whose root is a single FrameLayout used as the fragment
 * container. The inflate overloads inflate the layout and call bind, which performs no child
 * lookups. Instead, bind exposes the root both as getRoot() and as fragContainer.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityChallengeBuilderMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragContainer;

  private ActivityChallengeBuilderMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragContainer) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeBuilderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBuilderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root itself reaches bind; a true value would return
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_challenge_builder_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeBuilderMapBinding bind(@NonNull View rootView) {
    // Explicit null check on the root; with no child lookups, this is the only validation bind
    // performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root of any other type fails here with
    // ClassCastException.
    FrameLayout fragContainer = (FrameLayout) rootView;

    return new ActivityChallengeBuilderMapBinding((FrameLayout) rootView, fragContainer);
  }
}
