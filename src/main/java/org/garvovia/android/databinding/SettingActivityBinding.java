/*
 * Binds the setting_activity layout and exposes eighteen children: a toolbar and its title, an app
 * bar, a nested scroll view, seven frame rows, four text views and four SwitchButton toggles from
 * the com.suke.widget library. inflate passes the inflated root to bind. bind looks up every child
 * in field order and builds the binding only once all of them are found. The first absent child
 * stops the search and is named in a NullPointerException. Callers then read the public fields
 * directly instead of searching the view tree.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.suke.widget.SwitchButton;

import org.garvovia.android.R;

public final class SettingActivityBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the layout root to that class before building
   * the binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * SwitchButton comes from a third-party widget library, so the layout must declare that class or
   * a subclass under this ID; otherwise the lookup fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton aiSwitch;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flAppVersion;

  @NonNull
  public final FrameLayout flLocationHighAccuracy;

  @NonNull
  public final FrameLayout flLogout;

  @NonNull
  public final FrameLayout flServerURL;

  @NonNull
  public final FrameLayout flSuggestionAi;

  @NonNull
  public final FrameLayout flWifi;

  @NonNull
  public final FrameLayout flopenDataAccess;

  @NonNull
  public final SwitchButton locationSwitch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwitchButton openDataSwitch;

  /**
   * This is the androidx appcompat Toolbar, so a platform android.widget.Toolbar under this ID
   * would not match this type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvServerURL;

  @NonNull
  public final SwitchButton wifiSwitch;

  private SettingActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchButton aiSwitch, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout flAppVersion, @NonNull FrameLayout flLocationHighAccuracy,
      @NonNull FrameLayout flLogout, @NonNull FrameLayout flServerURL,
      @NonNull FrameLayout flSuggestionAi, @NonNull FrameLayout flWifi,
      @NonNull FrameLayout flopenDataAccess, @NonNull SwitchButton locationSwitch,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwitchButton openDataSwitch,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvAppVersion, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvServerURL, @NonNull SwitchButton wifiSwitch) {
    this.rootView = rootView;
    this.aiSwitch = aiSwitch;
    this.appBarLayout = appBarLayout;
    this.flAppVersion = flAppVersion;
    this.flLocationHighAccuracy = flLocationHighAccuracy;
    this.flLogout = flLogout;
    this.flServerURL = flServerURL;
    this.flSuggestionAi = flSuggestionAi;
    this.flWifi = flWifi;
    this.flopenDataAccess = flopenDataAccess;
    this.locationSwitch = locationSwitch;
    this.nestedScrollView = nestedScrollView;
    this.openDataSwitch = openDataSwitch;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAppVersion = tvAppVersion;
    this.tvLogout = tvLogout;
    this.tvServerURL = tvServerURL;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached hierarchy with no parent layout params; the caller must attach getRoot or
    // set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; when requested,
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eighteen lookups, so the failure message names the one that
    // returned null.
    int id;
    missingId: {
      id = R.id.aiSwitch;
      SwitchButton aiSwitch = rootView.findViewById(id);
      if (aiSwitch == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // AppBarLayout comes from the Material library; as with the switches, the view under this ID
      // must be of that class.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flAppVersion;
      FrameLayout flAppVersion = rootView.findViewById(id);
      if (flAppVersion == null) {
        break missingId;
      }

      id = R.id.flLocationHighAccuracy;
      FrameLayout flLocationHighAccuracy = rootView.findViewById(id);
      if (flLocationHighAccuracy == null) {
        break missingId;
      }

      id = R.id.flLogout;
      FrameLayout flLogout = rootView.findViewById(id);
      if (flLogout == null) {
        break missingId;
      }

      id = R.id.flServerURL;
      FrameLayout flServerURL = rootView.findViewById(id);
      if (flServerURL == null) {
        break missingId;
      }

      id = R.id.flSuggestionAi;
      FrameLayout flSuggestionAi = rootView.findViewById(id);
      if (flSuggestionAi == null) {
        break missingId;
      }

      id = R.id.flWifi;
      FrameLayout flWifi = rootView.findViewById(id);
      if (flWifi == null) {
        break missingId;
      }

      id = R.id.flopenDataAccess;
      FrameLayout flopenDataAccess = rootView.findViewById(id);
      if (flopenDataAccess == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      SwitchButton locationSwitch = rootView.findViewById(id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.openDataSwitch;
      SwitchButton openDataSwitch = rootView.findViewById(id);
      if (openDataSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The field is a camel-case form of the toolbar_title ID, and error messages use the ID, so
      // a missing title is reported with a name ending in id/toolbar_title.
      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      AppCompatTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvServerURL;
      AppCompatTextView tvServerURL = rootView.findViewById(id);
      if (tvServerURL == null) {
        break missingId;
      }

      // Last of the lookups; reaching the constructor means none of the eighteen returned null.
      id = R.id.wifiSwitch;
      SwitchButton wifiSwitch = rootView.findViewById(id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only here, after every child was found, so a wrong root
      // type shows as ClassCastException and not as the missing-view error.
      return new SettingActivityBinding((CoordinatorLayout) rootView, aiSwitch, appBarLayout,
          flAppVersion, flLocationHighAccuracy, flLogout, flServerURL, flSuggestionAi, flWifi,
          flopenDataAccess, locationSwitch, nestedScrollView, openDataSwitch, toolbar,
          toolbarTitle, tvAppVersion, tvLogout, tvServerURL, wifiSwitch);
    }
    // If both flWifi and wifiSwitch are absent, only flWifi is named, because the search stops at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
