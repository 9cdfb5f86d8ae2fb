/*
 * Binds the item_story_detail layout: a CardView root with an ImageView and a heading TextView
 * found beneath it. Both inflate overloads end in bind. bind resolves imgStory and then
 * txtHeading, and throws naming the first ID it cannot find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ItemStoryDetailBinding implements ViewBinding {
  /**
   * Typed as CardView to match the layout's top element, which is also the type getRoot returns.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgStory;

  @NonNull
  public final TextView txtHeading;

  private ItemStoryDetailBinding(@NonNull CardView rootView, @NonNull ImageView imgStory,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.imgStory = imgStory;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below, so bind always gets the
    // inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imgStory;
      ImageView imgStory = rootView.findViewById(id);
      if (imgStory == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type fails here with
      // ClassCastException after both lookups succeed.
      return new ItemStoryDetailBinding((CardView) rootView, imgStory, txtHeading);
    }
    // If only txtHeading is missing, imgStory was found, id holds R.id.txtHeading, and that full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
