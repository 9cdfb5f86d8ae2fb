/*
 * Inflates or wraps the fragment_taskss layout and exposes thirteen required child views as public
 * final fields, plus a nested UserAvatarBinding for the included avatar layout. Callers start from
 * either inflate overload or from bind on a root that is already inflated. Both inflate paths end
 * in bind, which looks up every view by ID, stops at the first one that is absent, and only then
 * builds the object through the private constructor. The fields never change after construction,
 * so one instance stays tied to one view tree.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.RtlViewPager;

public final class FragmentTaskssBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts it to
   * ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final ImageView imgGif;

  /**
   * Not a view but a second binding built from the included avatar view, so the avatar's own views
   * are reached through this field.
   */
  @NonNull
  public final UserAvatarBinding layoutUserAvatar;

  @NonNull
  public final ScrollView scrollViewAdvertisements;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView txtApplyDesc;

  @NonNull
  public final TextView txtWantToCollect;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private FragmentTaskssBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnApply, @NonNull ImageView imgGif,
      @NonNull UserAvatarBinding layoutUserAvatar, @NonNull ScrollView scrollViewAdvertisements,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView txtApplyDesc, @NonNull TextView txtWantToCollect,
      @NonNull PlayerView videoView, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnApply = btnApply;
    this.imgGif = imgGif;
    this.layoutUserAvatar = layoutUserAvatar;
    this.scrollViewAdvertisements = scrollViewAdvertisements;
    this.search = search;
    this.searchField = searchField;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtApplyDesc = txtApplyDesc;
    this.txtWantToCollect = txtWantToCollect;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentTaskssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout params from the parent without
    // attaching the root. Adding the root afterward keeps it as the returned view, because inflate
    // with true returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_taskss, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskssBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null, and reaching the return at its end is
    // the only way to succeed. Lookups run in field order, so if both btnApply and tabs are
    // absent, the error reports btnApply.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnApply;
      MaterialButton btnApply = rootView.findViewById(R.id.btnApply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.imgGif;
      ImageView imgGif = rootView.findViewById(R.id.imgGif);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.layoutUserAvatar;
      View layoutUserAvatar = rootView.findViewById(R.id.layoutUserAvatar);
      if (layoutUserAvatar == null) {
        break missingId;
      }
      // Only the presence of the included view is checked here; its inner views are resolved by
      // UserAvatarBinding.bind.
      UserAvatarBinding binding_layoutUserAvatar = UserAvatarBinding.bind(layoutUserAvatar);

      id = R.id.scrollViewAdvertisements;
      ScrollView scrollViewAdvertisements = rootView.findViewById(R.id.scrollViewAdvertisements);
      if (scrollViewAdvertisements == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchField;
      TextInputEditText searchField = rootView.findViewById(R.id.searchField);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The layout ID uses toolbar_title with an underscore, while the field is the camel-case
      // toolbarTitle.
      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtApplyDesc;
      TextView txtApplyDesc = rootView.findViewById(R.id.txtApplyDesc);
      if (txtApplyDesc == null) {
        break missingId;
      }

      id = R.id.txtWantToCollect;
      TextView txtWantToCollect = rootView.findViewById(R.id.txtWantToCollect);
      if (txtWantToCollect == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RtlViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentTaskssBinding((ConstraintLayout) rootView, appBarLayout, btnApply, imgGif,
          binding_layoutUserAvatar, scrollViewAdvertisements, search, searchField, tabs, toolbar,
          toolbarTitle, txtApplyDesc, txtWantToCollect, videoView, viewPager);
    }
    // getResourceName turns the stored integer into a readable resource name for the message. This
    // line is reached only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
