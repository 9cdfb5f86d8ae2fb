/*
 * Binds the item_task layout, a CardView root with a ConstraintLayout container, a logo card with
 * its image, and three TextViews. Inflating leads to bind. bind looks up six views by ID, reuses
 * the root itself as the parent field, and passes everything to the private constructor. A missing
 * view ends in an exception naming its ID.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final CardView frameLogo;

  @NonNull
  public final AppCompatImageView imgLogo;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than by lookup, so
   * it can never be the cause of a missing-view error.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final TextView txtMainHeading;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSubHeading;

  /**
   * Private and called only from bind, after each looked-up view has been checked for null.
   */
  private ItemTaskBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull CardView frameLogo,
      @NonNull AppCompatImageView imgLogo, @NonNull CardView parent,
      @NonNull TextView txtMainHeading, @NonNull TextView txtName,
      @NonNull TextView txtSubHeading) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.frameLogo = frameLogo;
    this.imgLogo = imgLogo;
    this.parent = parent;
    this.txtMainHeading = txtMainHeading;
    this.txtName = txtName;
    this.txtSubHeading = txtSubHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This parent parameter is the container, unrelated to the parent field, which is the layout's
    // own root; it only shapes layout params, and attaching happens below. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.frameLogo;
      CardView frameLogo = rootView.findViewById(id);
      if (frameLogo == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      // No lookup and no null check: the field names the root view itself, so it is taken by cast.
      // id keeps R.id.imgLogo through this step, which does no harm since the next step reassigns
      // it before any break.
      CardView parent = (CardView) rootView;

      id = R.id.txtMainHeading;
      TextView txtMainHeading = rootView.findViewById(id);
      if (txtMainHeading == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSubHeading;
      TextView txtSubHeading = rootView.findViewById(id);
      if (txtSubHeading == null) {
        break missingId;
      }

      return new ItemTaskBinding((CardView) rootView, constraintContainer, frameLogo, imgLogo,
          parent, txtMainHeading, txtName, txtSubHeading);
    }
    // If txtName is missing, id is R.id.txtName, because the parent step between imgLogo and
    // txtMainHeading never touches id and cannot break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
