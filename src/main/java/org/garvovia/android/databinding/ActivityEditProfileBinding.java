/*
 * Collects the edit-profile layout's root CoordinatorLayout and four child views into one object,
 * so callers reach them through fields instead of repeated lookups. Both inflate overloads load
 * the layout and pass its root to bind. bind finds each child by id in a fixed order and builds
 * the instance through the private constructor. It can also be called directly on a view inflated
 * elsewhere. The first child that cannot be found stops construction with a NullPointerException
 * naming its id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout; getRoot returns it with that narrower type, so callers
   * need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final MaterialButton saveChanges;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fragContainer,
      @NonNull MaterialButton saveChanges, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragContainer = fragContainer;
    this.saveChanges = saveChanges;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root whose layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, so the
    // returned root is always the layout's own view. Passing attachToParent true with a null
    // parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Success returns from inside this labeled block, so code after it runs only after a break.
    // Example: if fragContainer is missing, id holds R.id.fragContainer at the break, and
    // saveChanges and toolbar are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = rootView.findViewById(R.id.fragContainer);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.saveChanges;
      MaterialButton saveChanges = rootView.findViewById(R.id.saveChanges);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ActivityEditProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          fragContainer, saveChanges, toolbar);
    }
    // getResourceName gives the package:type/entry form, so the message names the view instead of
    // printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
