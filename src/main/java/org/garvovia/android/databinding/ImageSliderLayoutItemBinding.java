/*
 * Binds image_slider_layout_item, a ConstraintLayout root holding a LinearLayout, a title and a
 * subtitle text view, and an ExoPlayer PlayerView. inflate creates the tree, and bind checks the
 * four child IDs in order, throwing on the first one missing before the private constructor stores
 * the references. No player is set up here; the view is only handed to callers.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import org.garvovia.android.R;

public final class ImageSliderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView slideSubTitle;

  @NonNull
  public final TextView sliderTitle;

  /**
   * Typed as the exoplayer2 UI PlayerView, so callers can attach a player without casting.
   */
  @NonNull
  public final PlayerView sliderVideoView;

  private ImageSliderLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView slideSubTitle,
      @NonNull TextView sliderTitle, @NonNull PlayerView sliderVideoView) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.slideSubTitle = slideSubTitle;
    this.sliderTitle = sliderTitle;
    this.sliderVideoView = sliderVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_slider_layout_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSliderLayoutItemBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.slideSubTitle;
      TextView slideSubTitle = rootView.findViewById(R.id.slideSubTitle);
      if (slideSubTitle == null) {
        break missingId;
      }

      id = R.id.sliderTitle;
      TextView sliderTitle = rootView.findViewById(R.id.sliderTitle);
      if (sliderTitle == null) {
        break missingId;
      }

      id = R.id.sliderVideoView;
      PlayerView sliderVideoView = rootView.findViewById(R.id.sliderVideoView);
      if (sliderVideoView == null) {
        break missingId;
      }

      // Reached only once all four lookups have succeeded; the cast needs a ConstraintLayout root,
      // otherwise it throws ClassCastException.
      return new ImageSliderLayoutItemBinding((ConstraintLayout) rootView, linearLayout2,
          slideSubTitle, sliderTitle, sliderVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
