/*
 * Binds the fragment_litter_new_gallery layout under a CoordinatorLayout root: nine directly typed
 * child views plus one included avatar layout wrapped in UserAvatarBinding. It follows the same
 * flow as the other bindings. inflate builds the tree and optionally adds it to a parent, then
 * bind resolves the ten references in field order and throws a NullPointerException naming the
 * first id it cannot find. Compared with the gallery binding, it has no multi-tag icon, no-photo
 * layout or untagged-images controls, and it adds a GarvoviaUnderprocessBar.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaUnderprocessBar;
import org.garvovia.android.utils.ui.GarvoviaUploadButton;

public final class FragmentLitterNewGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GarvoviaUploadButton btnTagDelete;

  @NonNull
  public final AppCompatImageView imgDelete;

  /**
   * Nested binding for the included avatar layout; its children are reached through this object,
   * not through lookups on the root.
   */
  @NonNull
  public final UserAvatarBinding layoutUserAvatar;

  @NonNull
  public final RecyclerView litterGallery;

  /**
   * bind looks this up fifth, after litterGallery, so a missing bar is reported only when the
   * first four lookups succeed.
   */
  @NonNull
  public final GarvoviaUnderprocessBar garvoviaUnderprocessBar;

  @NonNull
  public final RelativeLayout progressLoader;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  private FragmentLitterNewGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull GarvoviaUploadButton btnTagDelete, @NonNull AppCompatImageView imgDelete,
      @NonNull UserAvatarBinding layoutUserAvatar, @NonNull RecyclerView litterGallery,
      @NonNull GarvoviaUnderprocessBar garvoviaUnderprocessBar,
      @NonNull RelativeLayout progressLoader, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.btnTagDelete = btnTagDelete;
    this.imgDelete = imgDelete;
    this.layoutUserAvatar = layoutUserAvatar;
    this.litterGallery = litterGallery;
    this.garvoviaUnderprocessBar = garvoviaUnderprocessBar;
    this.progressLoader = progressLoader;
    this.pullToRefresh = pullToRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLitterNewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLitterNewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps root as the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_litter_new_gallery, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLitterNewGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnTagDelete;
      GarvoviaUploadButton btnTagDelete = (GarvoviaUploadButton) rootView.findViewById(id);
      if (btnTagDelete == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      AppCompatImageView imgDelete = (AppCompatImageView) rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.layoutUserAvatar;
      View layoutUserAvatar = rootView.findViewById(id);
      if (layoutUserAvatar == null) {
        break missingId;
      }
      // Runs only once the included view is known to be non-null; anything UserAvatarBinding.bind
      // throws passes straight out of this method.
      UserAvatarBinding binding_layoutUserAvatar = UserAvatarBinding.bind(layoutUserAvatar);

      id = R.id.litterGallery;
      RecyclerView litterGallery = (RecyclerView) rootView.findViewById(id);
      if (litterGallery == null) {
        break missingId;
      }

      id = R.id.garvoviaUnderprocessBar;
      // The cast throws ClassCastException if a view with this id is not a
      // GarvoviaUnderprocessBar.
      GarvoviaUnderprocessBar garvoviaUnderprocessBar = (GarvoviaUnderprocessBar) rootView.findViewById(id);
      if (garvoviaUnderprocessBar == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      RelativeLayout progressLoader = (RelativeLayout) rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = (AppCompatTextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast needs the view given to bind to
      // be a CoordinatorLayout itself.
      return new FragmentLitterNewGalleryBinding((CoordinatorLayout) rootView, btnTagDelete,
          imgDelete, binding_layoutUserAvatar, litterGallery, garvoviaUnderprocessBar,
          progressLoader, pullToRefresh, toolbar, toolbarTitle, tvCancel);
    }
    // For example, a layout with every view except toolbar_title breaks out with id set to
    // R.id.toolbar_title, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
