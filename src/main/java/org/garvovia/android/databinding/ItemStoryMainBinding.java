/*
 * Binds the item_story_main layout, a CardView root with an ImageView and a heading TextView found
 * beneath it, using the same two view IDs as the story detail binding. inflate creates the tree
 * and bind resolves imgStory and then txtHeading. bind throws on the first one missing.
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

public final class ItemStoryMainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgStory;

  @NonNull
  public final TextView txtHeading;

  private ItemStoryMainBinding(@NonNull CardView rootView, @NonNull ImageView imgStory,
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
  public static ItemStoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the step below so that bind receives this layout's root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_story_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryMainBinding bind(@NonNull View rootView) {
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

      // The root must be a CardView for this cast to succeed; another type throws
      // ClassCastException here.
      return new ItemStoryMainBinding((CardView) rootView, imgStory, txtHeading);
    }
    // If imgStory is missing, the block breaks at the first lookup, so id is R.id.imgStory and
    // txtHeading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
