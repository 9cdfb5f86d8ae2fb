/*
 * Binds the fragment_litter_map layout, whose root is a RelativeLayout holding a FrameLayout
 * container and a close image view. The inflate overloads create the tree, optionally attach it to
 * a parent by hand, and pass it to bind. bind checks flLitterContainer and then imgClose, and
 * throws a NullPointerException naming the first missing id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class FragmentLitterMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLitterContainer;

  @NonNull
  public final AppCompatImageView imgClose;

  private FragmentLitterMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLitterContainer, @NonNull AppCompatImageView imgClose) {
    this.rootView = rootView;
    this.flLitterContainer = flLitterContainer;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLitterMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLitterMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root, which bind then
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_litter_map, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLitterMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flLitterContainer;
      FrameLayout flLitterContainer = (FrameLayout) rootView.findViewById(id);
      if (flLitterContainer == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = (AppCompatImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Both lookups passed, yet the cast still throws ClassCastException if rootView is not a
      // RelativeLayout, as when a child view is handed to bind.
      return new FragmentLitterMapBinding((RelativeLayout) rootView, flLitterContainer, imgClose);
    }
    // If only imgClose is absent, id still holds R.id.imgClose when the block exits, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
