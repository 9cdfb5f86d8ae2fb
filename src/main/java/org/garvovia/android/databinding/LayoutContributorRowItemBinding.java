/*
 * Binds a contributor row whose root is a MaterialCardView, giving callers final typed fields for
 * its frame, image and text views. inflate builds the tree from layout_contributor_row_item and
 * passes the root to bind, and bind can also take a tree created elsewhere. bind looks up each
 * child by id in a fixed order. It either returns a complete binding or throws a
 * NullPointerException that names the first id it failed to find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.garvovia.android.R;

public final class LayoutContributorRowItemBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  /**
   * Same object as the root, because bind passes the cast root view for both this field and
   * rootView.
   */
  @NonNull public final MaterialCardView cardViewContainerRanking;

  @NonNull public final FrameLayout frameLayoutRanking;

  @NonNull public final AppCompatImageView imgRankingStripe;

  /**
   * Typed as a CircleImageView, so a view with this id that belongs to another class fails when
   * bind assigns it.
   */
  @NonNull public final CircleImageView imgUserPhoto;

  @NonNull public final AppCompatTextView tvContributorRank;

  @NonNull public final AppCompatTextView tvLitterPieces;

  @NonNull public final AppCompatTextView tvMyRank;

  @NonNull public final AppCompatTextView tvName;

  private LayoutContributorRowItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewContainerRanking,
      @NonNull FrameLayout frameLayoutRanking, @NonNull AppCompatImageView imgRankingStripe,
      @NonNull CircleImageView imgUserPhoto, @NonNull AppCompatTextView tvContributorRank,
      @NonNull AppCompatTextView tvLitterPieces, @NonNull AppCompatTextView tvMyRank,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cardViewContainerRanking = cardViewContainerRanking;
    this.frameLayoutRanking = frameLayoutRanking;
    this.imgRankingStripe = imgRankingStripe;
    this.imgUserPhoto = imgUserPhoto;
    this.tvContributorRank = tvContributorRank;
    this.tvLitterPieces = tvLitterPieces;
    this.tvMyRank = tvMyRank;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContributorRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContributorRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, since attachToRoot stays false. The attach below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contributor_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContributorRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root fills this field without a lookup. bind therefore needs a MaterialCardView root,
      // or it fails here with ClassCastException before any id check runs.
      MaterialCardView cardViewContainerRanking = (MaterialCardView) rootView;

      id = R.id.frameLayoutRanking;
      // findViewById searches the root and its descendants, and the result type comes from the
      // assignment. A match of the wrong class therefore throws ClassCastException instead of
      // taking the missing-id path.
      FrameLayout frameLayoutRanking = rootView.findViewById(id);
      if (frameLayoutRanking == null) {
        break missingId;
      }

      id = R.id.imgRankingStripe;
      AppCompatImageView imgRankingStripe = rootView.findViewById(id);
      if (imgRankingStripe == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      CircleImageView imgUserPhoto = rootView.findViewById(id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvContributorRank;
      AppCompatTextView tvContributorRank = rootView.findViewById(id);
      if (tvContributorRank == null) {
        break missingId;
      }

      id = R.id.tvLitterPieces;
      AppCompatTextView tvLitterPieces = rootView.findViewById(id);
      if (tvLitterPieces == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both tvMyRank and tvName are absent, the message names
      // tvMyRank, because the block exits at the first miss.
      id = R.id.tvMyRank;
      AppCompatTextView tvMyRank = rootView.findViewById(id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutContributorRowItemBinding((MaterialCardView) rootView,
          cardViewContainerRanking, frameLayoutRanking, imgRankingStripe, imgUserPhoto,
          tvContributorRank, tvLitterPieces, tvMyRank, tvName);
    }
    // getResourceName turns the saved integer id into its full resource name for the message. This
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
