/*
 * Wraps the white back button app bar layout, exposing its AppBarLayout root plus the back image,
 * toolbar, action text and heading as final fields. Inflating a new tree or wrapping an existing
 * one both go through bind. bind throws if any of the four ids is absent, so a returned instance
 * has no null fields.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;

public final class AppBarLayoutWithWhiteBackButtonBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAction1;

  @NonNull
  public final TextView txtHeading;

  private AppBarLayoutWithWhiteBackButtonBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView imgBack, @NonNull Toolbar toolbar, @NonNull TextView txtAction1,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.txtAction1 = txtAction1;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutWithWhiteBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLayoutWithWhiteBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so inflate returns its own root rather than the parent.
    // Attaching is done afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_layout_with_white_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLayoutWithWhiteBackButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one. The first view that is
    // missing stops the block, and only that id is reported.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAction1;
      TextView txtAction1 = rootView.findViewById(R.id.txtAction1);
      if (txtAction1 == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(R.id.txtHeading);
      if (txtHeading == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout's root element is an
      // AppBarLayout.
      return new AppBarLayoutWithWhiteBackButtonBinding((AppBarLayout) rootView, imgBack, toolbar,
          txtAction1, txtHeading);
    }
    // The resource name of the missing view's id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
