/*
 * Binds the item_litter_album_type layout, whose root is a MaterialCardView containing a CardView,
 * a ConstraintLayout and two text views. inflate creates the views and passes the root to bind.
 * bind looks up four children by ID, takes containerView from the root itself, and either returns
 * the populated instance or throws a NullPointerException naming the first child it could not
 * find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.garvovia.android.R;

public final class ItemLitterAlbumTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CardView cardViewBin;

  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * Same object as rootView: bind assigns both from the view it is given.
   */
  @NonNull
  public final MaterialCardView containerView;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvPhotosCount;

  private ItemLitterAlbumTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull CardView cardViewBin, @NonNull ConstraintLayout containerRoot,
      @NonNull MaterialCardView containerView, @NonNull AppCompatTextView tvAlbumName,
      @NonNull AppCompatTextView tvPhotosCount) {
    this.rootView = rootView;
    this.cardViewBin = cardViewBin;
    this.containerRoot = containerRoot;
    this.containerView = containerView;
    this.tvAlbumName = tvAlbumName;
    this.tvPhotosCount = tvPhotosCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLitterAlbumTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLitterAlbumTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card; parent, when given, only shapes its
    // LayoutParams until the explicit addView.
    View root = inflater.inflate(R.layout.item_litter_album_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLitterAlbumTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardViewBin;
      CardView cardViewBin = rootView.findViewById(id);
      if (cardViewBin == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      ConstraintLayout containerRoot = rootView.findViewById(id);
      if (containerRoot == null) {
        break missingId;
      }

      // No lookup here, so this step cannot fail for a missing ID and id keeps R.id.containerRoot;
      // a root that is not a MaterialCardView throws ClassCastException at this cast.
      MaterialCardView containerView = (MaterialCardView) rootView;

      id = R.id.tvAlbumName;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // tvPhotosCount is searched last; if only it is missing, the message names it after three
      // successful lookups.
      id = R.id.tvPhotosCount;
      AppCompatTextView tvPhotosCount = rootView.findViewById(id);
      if (tvPhotosCount == null) {
        break missingId;
      }

      return new ItemLitterAlbumTypeBinding((MaterialCardView) rootView, cardViewBin, containerRoot,
          containerView, tvAlbumName, tvPhotosCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
