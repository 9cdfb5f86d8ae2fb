/*
 * Binds the layout_change_the_world tree, rooted at a ScrollView, to final typed fields so callers
 * can reach its views without doing their own lookups. inflate builds the tree from the layout
 * resource and passes its root to bind, and bind also accepts a tree built elsewhere. bind finds
 * each child by id and uses the root itself for scrollViewParent. It either returns a complete
 * binding or throws a NullPointerException that names the first missing id.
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

public final class LayoutChangeTheWorldBinding implements ViewBinding {
  /**
   * Same object as scrollViewParent, because bind passes the cast root for both.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final FrameLayout frameNext;

  @NonNull public final ImageView img1;

  @NonNull public final ScrollView scrollViewParent;

  @NonNull public final TextView txtChangeTheWorld;

  @NonNull public final TextView txtNext;

  private LayoutChangeTheWorldBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameNext, @NonNull ImageView img1,
      @NonNull ScrollView scrollViewParent, @NonNull TextView txtChangeTheWorld,
      @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.frameNext = frameNext;
    this.img1 = img1;
    this.scrollViewParent = scrollViewParent;
    this.txtChangeTheWorld = txtChangeTheWorld;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeTheWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeTheWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching happens
    // below, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_change_the_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeTheWorldBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, so the throw below can name that
    // view. If both img1 and txtNext are absent, img1 is reported because it is looked up first.
    missingId: {
      id = R.id.frameNext;
      FrameLayout frameNext = rootView.findViewById(id);
      if (frameNext == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      ScrollView scrollViewParent = (ScrollView) rootView;

      id = R.id.txtChangeTheWorld;
      TextView txtChangeTheWorld = rootView.findViewById(id);
      if (txtChangeTheWorld == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(id);
      if (txtNext == null) {
        break missingId;
      }

      return new LayoutChangeTheWorldBinding((ScrollView) rootView, frameNext, img1,
          scrollViewParent, txtChangeTheWorld, txtNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
