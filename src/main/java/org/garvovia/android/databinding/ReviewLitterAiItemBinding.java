/*
 * Binds review_litter_ai_item, a ConstraintLayout root holding a CardView, two
 * AppCompatImageViews, a FrameLayout and a TextView. The three-argument inflate can take a parent,
 * so the root gets that parent's layout params while staying detached unless attaching is
 * requested. bind then resolves the five children by id and wraps them in the holder. A missing
 * child stops binding with a NullPointerException that names it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

  public final class ReviewLitterAiItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardViewUserLitter;

    /**
     * imgCross and imgLitter share a type and differ only by id, so the ids in the layout alone
     * decide which image each field refers to.
     */
    @NonNull
    public final AppCompatImageView imgCross;

    @NonNull
    public final AppCompatImageView imgLitter;

    /**
     * The view under the overlay id must be a FrameLayout or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final TextView txtNew;

    private ReviewLitterAiItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull CardView cardViewUserLitter, @NonNull AppCompatImageView imgCross,
        @NonNull AppCompatImageView imgLitter, @NonNull FrameLayout overlay,
        @NonNull TextView txtNew) {
      this.rootView = rootView;
      this.cardViewUserLitter = cardViewUserLitter;
      this.imgCross = imgCross;
      this.imgLitter = imgLitter;
      this.overlay = overlay;
      this.txtNew = txtNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ReviewLitterAiItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and no attach, so the root gets no layout params from a container.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewLitterAiItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent here only supplies layout params; the root is added to parent in the next
      // step when requested.
      View root = inflater.inflate(R.layout.review_litter_ai_item, parent, false);
      if (attachToParent) {
        // A true attachToParent requires a non-null parent, as addView is called on it without a
        // check.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ReviewLitterAiItemBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in field order, so with both imgLitter and txtNew missing only imgLitter is
      // reported.
      missingId: {
        id = R.id.cardViewUserLitter;
        CardView cardViewUserLitter = rootView.findViewById(R.id.cardViewUserLitter);
        if (cardViewUserLitter == null) {
          break missingId;
        }

        id = R.id.imgCross;
        AppCompatImageView imgCross = rootView.findViewById(R.id.imgCross);
        if (imgCross == null) {
          break missingId;
        }

        id = R.id.imgLitter;
        AppCompatImageView imgLitter = rootView.findViewById(R.id.imgLitter);
        if (imgLitter == null) {
          break missingId;
        }

        id = R.id.overlay;
        FrameLayout overlay = rootView.findViewById(R.id.overlay);
        if (overlay == null) {
          break missingId;
        }

        id = R.id.txtNew;
        TextView txtNew = rootView.findViewById(R.id.txtNew);
        if (txtNew == null) {
          break missingId;
        }

        // Throws ClassCastException if the given root is not a ConstraintLayout, even when all
        // five children were found.
        return new ReviewLitterAiItemBinding((ConstraintLayout) rootView, cardViewUserLitter,
            imgCross, imgLitter, overlay, txtNew);
      }
      // Reached only through break; the message joins the fixed prefix with the resource name,
      // e.g. ending in :id/txtNew when the text view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
