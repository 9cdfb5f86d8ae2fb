/*
 * Wraps the camera help layout, whose root is a ScrollView, exposing its before and after images,
 * text lines and next frame as final fields. inflate inflates the layout and passes the root to
 * bind. bind looks the views up in a fixed order and either builds the object with all of them or
 * throws naming the first absent id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutCameraHelpBinding implements ViewBinding {
  /**
   * Same object as scrollViewParent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final ImageView imgAfter;

  @NonNull
  public final ImageView imgBefore;

  @NonNull
  public final ScrollView scrollViewParent;

  @NonNull
  public final TextView txtAndTurn;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtInOrder;

  @NonNull
  public final TextView txtNext;

  private LayoutCameraHelpBinding(@NonNull ScrollView rootView, @NonNull FrameLayout frameNext,
      @NonNull ImageView imgAfter, @NonNull ImageView imgBefore,
      @NonNull ScrollView scrollViewParent, @NonNull TextView txtAndTurn, @NonNull TextView txtHelp,
      @NonNull TextView txtInOrder, @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.frameNext = frameNext;
    this.imgAfter = imgAfter;
    this.imgBefore = imgBefore;
    this.scrollViewParent = scrollViewParent;
    this.txtAndTurn = txtAndTurn;
    this.txtHelp = txtHelp;
    this.txtInOrder = txtInOrder;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; parent only supplies layout params. The
    // addView below does the attaching and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_camera_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Starts directly with lookups, since the root is not needed until scrollViewParent is set
      // below.
      id = R.id.frameNext;
      FrameLayout frameNext = rootView.findViewById(R.id.frameNext);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.imgAfter;
      ImageView imgAfter = rootView.findViewById(R.id.imgAfter);
      if (imgAfter == null) {
        break missingId;
      }

      id = R.id.imgBefore;
      ImageView imgBefore = rootView.findViewById(R.id.imgBefore);
      if (imgBefore == null) {
        break missingId;
      }

      // Sits between lookups without setting id: the root is reused, not searched for. A root that
      // is not a ScrollView throws ClassCastException here, after frameNext and both images were
      // already found.
      ScrollView scrollViewParent = (ScrollView) rootView;

      id = R.id.txtAndTurn;
      TextView txtAndTurn = rootView.findViewById(R.id.txtAndTurn);
      if (txtAndTurn == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = rootView.findViewById(R.id.txtHelp);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtInOrder;
      TextView txtInOrder = rootView.findViewById(R.id.txtInOrder);
      if (txtInOrder == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(R.id.txtNext);
      if (txtNext == null) {
        break missingId;
      }

      return new LayoutCameraHelpBinding((ScrollView) rootView, frameNext, imgAfter, imgBefore,
          scrollViewParent, txtAndTurn, txtHelp, txtInOrder, txtNext);
    }
    // Only a break reaches this. For example, if txtHelp is absent, id holds R.id.txtHelp and the
    // message ends in id/txtHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
