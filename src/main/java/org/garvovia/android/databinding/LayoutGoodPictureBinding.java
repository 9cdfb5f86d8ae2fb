/*
 * Wraps the views of layout_good_picture in one object whose public final fields hold a
 * scroll-view root, a frame, three images and five text views. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one that is absent. Because of
 * that, a constructed binding has every field non-null.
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

public final class LayoutGoodPictureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frameNext;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  /**
   * Not looked up by ID: this is the root view itself cast to ScrollView, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollViewParent;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txtGoodPicture;

  @NonNull
  public final TextView txtNext;

  /**
   * Only bind calls this constructor, and only after every child lookup has returned a view.
   */
  private LayoutGoodPictureBinding(@NonNull ScrollView rootView, @NonNull FrameLayout frameNext,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ScrollView scrollViewParent, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txtGoodPicture, @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.frameNext = frameNext;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.scrollViewParent = scrollViewParent;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txtGoodPicture = txtGoodPicture;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent. A
    // non-null parent here only supplies layout params, and attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.layout_good_picture, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodPictureBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up. When a lookup returns null, the break leaves the
    // block with id still naming the missing view, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.frameNext;
      FrameLayout frameNext = rootView.findViewById(R.id.frameNext);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(R.id.img2);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(R.id.img3);
      if (img3 == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the root is not a ScrollView it throws ClassCastException
      // before any of the later text views are checked.
      ScrollView scrollViewParent = (ScrollView) rootView;

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(R.id.txt1);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = rootView.findViewById(R.id.txt2);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = rootView.findViewById(R.id.txt3);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txtGoodPicture;
      TextView txtGoodPicture = rootView.findViewById(R.id.txtGoodPicture);
      if (txtGoodPicture == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(R.id.txtNext);
      if (txtNext == null) {
        break missingId;
      }

      return new LayoutGoodPictureBinding((ScrollView) rootView, frameNext, img1, img2, img3,
          scrollViewParent, txt1, txt2, txt3, txtGoodPicture, txtNext);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form,
    // so a missing txtNext is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
