/*
 * Holds an image and two AppCompat text views from layout_litter_type_info under a
 * ConstraintLayout root. Both inflate overloads first build the view tree detached from any
 * parent, optionally add it, and hand the root to bind. bind resolves each child by ID and either
 * returns a fully filled binding or throws, naming the first absent ID.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutLitterTypeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtHeading;

  private LayoutLitterTypeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull AppCompatTextView txtDesc, @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.img = img;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLitterTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLitterTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root, and the parent only shapes its layout
    // params. Adding happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_litter_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLitterTypeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks img, txtDesc and txtHeading in that order. id keeps the current one so a failed
    // lookup reports which ID was absent.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      AppCompatTextView txtDesc = rootView.findViewById(R.id.txtDesc);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(R.id.txtHeading);
      if (txtHeading == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type, even though every child was found.
      return new LayoutLitterTypeInfoBinding((ConstraintLayout) rootView, img, txtDesc, txtHeading);
    }
    // The name comes from the ID held in id at the break, so for example a missing txtDesc is
    // reported as that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
