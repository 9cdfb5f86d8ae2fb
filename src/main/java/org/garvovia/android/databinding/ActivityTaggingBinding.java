/*
 * Collects the root and nine child views of the activity_tagging layout into final, non-null
 * fields. The views include three frame/icon pairs: delete, location and tag. The inflate methods
 * build the tree and forward it to bind. bind resolves each id in turn and throws a
 * NullPointerException naming the first one that is absent; otherwise it casts the root to
 * CoordinatorLayout and calls the private constructor.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;

public final class ActivityTaggingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView deleteFrame;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * The frame is exposed as a plain FrameLayout; this class places nothing inside it.
   */
  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final CardView locationFrame;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final CardView tagFrame;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, so all ten arguments are known to be non-null by the time they arrive.
   */
  private ActivityTaggingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView deleteFrame,
      @NonNull ImageView deleteIcon, @NonNull FrameLayout fragContainer,
      @NonNull CardView locationFrame, @NonNull ImageView locationIcon,
      @NonNull CardView tagFrame, @NonNull ImageView tagIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.deleteFrame = deleteFrame;
    this.deleteIcon = deleteIcon;
    this.fragContainer = fragContainer;
    this.locationFrame = locationFrame;
    this.locationIcon = locationIcon;
    this.tagFrame = tagFrame;
    this.tagIcon = tagIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent, if given, still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_tagging, parent, false);
    // Requires a non-null parent when true, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the returned root, so its searches cover only this layout's tree.
    return bind(root);
  }

  @NonNull
  public static ActivityTaggingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception code below; only when
    // all nine lookups pass does the return inside run.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deleteFrame;
      CardView deleteFrame = rootView.findViewById(id);
      if (deleteFrame == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      // The result is cast to ImageView on assignment, so a deleteIcon id on a view of another
      // class throws ClassCastException rather than the missing-view message.
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.locationFrame;
      CardView locationFrame = rootView.findViewById(id);
      if (locationFrame == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.tagFrame;
      CardView tagFrame = rootView.findViewById(id);
      if (tagFrame == null) {
        break missingId;
      }

      id = R.id.tagIcon;
      ImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-CoordinatorLayout root fails
      // here with ClassCastException.
      return new ActivityTaggingBinding((CoordinatorLayout) rootView, appBarLayout, deleteFrame,
          deleteIcon, fragContainer, locationFrame, locationIcon, tagFrame, tagIcon, toolbar);
    }
    // id still holds the last id tried. If tagIcon is absent, the seven earlier lookups have
    // passed, id is R.id.tagIcon, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate; no partially built instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
