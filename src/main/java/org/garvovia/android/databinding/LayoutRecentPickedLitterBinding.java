/*
 * Binds three AppCompat image views of layout_recent_picked_litter, whose root is a
 * MaterialCardView. Both inflate overloads create the card, optionally add it to a parent and pass
 * it to bind. bind finds each image by ID and either returns a binding with all fields set or
 * throws, naming the first absent ID.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.garvovia.android.R;

public final class LayoutRecentPickedLitterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageviewLitter;

  @NonNull
  public final AppCompatImageView imageviewML;

  @NonNull
  public final AppCompatImageView imageviewTag;

  private LayoutRecentPickedLitterBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageviewLitter, @NonNull AppCompatImageView imageviewML,
      @NonNull AppCompatImageView imageviewTag) {
    this.rootView = rootView;
    this.imageviewLitter = imageviewLitter;
    this.imageviewML = imageviewML;
    this.imageviewTag = imageviewTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentPickedLitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card has no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentPickedLitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the card as the return value. addView below attaches it and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_recent_picked_litter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentPickedLitterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageviewLitter, imageviewML, imageviewTag. id keeps the current one so the
    // break leaves it naming the missing view.
    missingId: {
      id = R.id.imageviewLitter;
      AppCompatImageView imageviewLitter = rootView.findViewById(R.id.imageviewLitter);
      if (imageviewLitter == null) {
        break missingId;
      }

      id = R.id.imageviewML;
      AppCompatImageView imageviewML = rootView.findViewById(R.id.imageviewML);
      if (imageviewML == null) {
        break missingId;
      }

      id = R.id.imageviewTag;
      AppCompatImageView imageviewTag = rootView.findViewById(R.id.imageviewTag);
      if (imageviewTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root other than a MaterialCardView.
      return new LayoutRecentPickedLitterBinding((MaterialCardView) rootView, imageviewLitter,
          imageviewML, imageviewTag);
    }
    // getResourceName gives the ID's full name for the message, for example imageviewTag if that
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
