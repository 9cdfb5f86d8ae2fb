/*
 * Holds direct references to the views of the fragment_tagging layout, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find; otherwise it builds an immutable instance. The root must be
 * a CoordinatorLayout, and it is exposed twice, through getRoot and through the parent field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentTaggingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnReviewTags;

  @NonNull
  public final AppCompatTextView labelNoLitter;

  @NonNull
  public final ViewPager litterGallery;

  /**
   * Same object as the root view: bind casts rootView itself rather than looking anything up by
   * id.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ConstraintLayout viewNoLitter;

  private FragmentTaggingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnReviewTags, @NonNull AppCompatTextView labelNoLitter,
      @NonNull ViewPager litterGallery, @NonNull CoordinatorLayout parent,
      @NonNull ConstraintLayout viewNoLitter) {
    this.rootView = rootView;
    this.btnReviewTags = btnReviewTags;
    this.labelNoLitter = labelNoLitter;
    this.litterGallery = litterGallery;
    this.parent = parent;
    this.viewNoLitter = viewNoLitter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used here to build layout params; adding happens separately below, so when
    // attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaggingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnReviewTags;
      MaterialButton btnReviewTags = rootView.findViewById(id);
      if (btnReviewTags == null) {
        break missingId;
      }

      id = R.id.labelNoLitter;
      AppCompatTextView labelNoLitter = rootView.findViewById(id);
      if (labelNoLitter == null) {
        break missingId;
      }

      id = R.id.litterGallery;
      ViewPager litterGallery = rootView.findViewById(id);
      if (litterGallery == null) {
        break missingId;
      }

      // The root becomes the parent field without a lookup; a root that is not a CoordinatorLayout
      // throws ClassCastException here, before viewNoLitter is checked.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.viewNoLitter;
      ConstraintLayout viewNoLitter = rootView.findViewById(id);
      if (viewNoLitter == null) {
        break missingId;
      }

      return new FragmentTaggingBinding((CoordinatorLayout) rootView, btnReviewTags,
          labelNoLitter, litterGallery, parent, viewNoLitter);
    }
    // Reached only through a break; id then holds the failed lookup, for example
    // R.id.labelNoLitter if that search returned null, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
