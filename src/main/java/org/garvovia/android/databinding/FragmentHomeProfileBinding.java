/*
 * Binds the views of the fragment_home_profile layout to typed fields, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required view by ID in a fixed order and wraps the two included sections in their
 * own binding objects. It then hands everything to the private constructor, and if any lookup
 * returns null it throws instead of returning a partial object. An instance holds only final
 * references and keeps no other state.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.garvovia.android.R;

/**
 * Instances can only come from bind, so every field is non-null once an object exists; the binding
 * just holds references into the inflated hierarchy.
 */
public final class FragmentHomeProfileBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; bind casts the
   * view it was given to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardViewPrivacyPolicy;

  @NonNull
  public final CardView cardViewSetting;

  /**
   * Fields sharing a prefix (challenge, gallery, help, logout, notification, privacy policy,
   * resources, settings, task) come in threes: an icon image, a heading text and an arrow image.
   */
  @NonNull
  public final AppCompatImageView challengeArrow;

  @NonNull
  public final AppCompatTextView challengeHeading;

  @NonNull
  public final AppCompatImageView challengeIcon;

  @NonNull
  public final CardView challenges;

  @NonNull
  public final CardView gallery;

  @NonNull
  public final AppCompatImageView galleryArrow;

  @NonNull
  public final AppCompatTextView galleryHeading;

  @NonNull
  public final AppCompatImageView galleryIcon;

  @NonNull
  public final CoordinatorLayout header;

  @NonNull
  public final CardView helpAction;

  @NonNull
  public final AppCompatImageView helpArrow;

  @NonNull
  public final AppCompatTextView helpHeading;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatTextView impactStatsHeading;

  /**
   * Binding object for an included section rather than a raw view: bind finds that section's root
   * by ID and passes it to FragmentProfileInfoBinding.bind, so the section's child views are
   * reached through this object.
   */
  @NonNull
  public final FragmentProfileInfoBinding info;

  @NonNull
  public final CardView logoutAction;

  @NonNull
  public final AppCompatImageView logoutArrow;

  @NonNull
  public final AppCompatTextView logoutHeading;

  @NonNull
  public final AppCompatImageView logoutIcon;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final AppCompatImageView notificationArrow;

  @NonNull
  public final AppCompatTextView notificationHeading;

  @NonNull
  public final AppCompatImageView notificationIcon;

  @NonNull
  public final CardView notifications;

  @NonNull
  public final CardView photoPicker;

  @NonNull
  public final AppCompatImageView privacyPolicyArrow;

  @NonNull
  public final AppCompatTextView privacyPolicyHeading;

  @NonNull
  public final AppCompatImageView privacyPolicyIcon;

  @NonNull
  public final AppCompatImageView profilePicture;

  @NonNull
  public final AppCompatImageView resourcesArrow;

  @NonNull
  public final AppCompatTextView resourcesHeading;

  @NonNull
  public final AppCompatImageView resourcesIcon;

  @NonNull
  public final CardView resourcesss;

  @NonNull
  public final AppCompatImageView settingsArrow;

  @NonNull
  public final AppCompatTextView settingsHeading;

  @NonNull
  public final AppCompatImageView settingsIcon;

  /**
   * Also a nested binding, built the same way as info from the view with ID stats.
   */
  @NonNull
  public final FragmentLayoutStatsBinding stats;

  @NonNull
  public final AppCompatImageView taskArrow;

  @NonNull
  public final AppCompatTextView taskHeading;

  @NonNull
  public final AppCompatImageView taskIcon;

  @NonNull
  public final CardView tasks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Only reached from bind, which has checked every argument for null beforehand. The argument
   * order must match the call there exactly, because many neighbouring parameters share a type and
   * a swap would still compile.
   */
  private FragmentHomeProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardViewPrivacyPolicy,
      @NonNull CardView cardViewSetting, @NonNull AppCompatImageView challengeArrow,
      @NonNull AppCompatTextView challengeHeading, @NonNull AppCompatImageView challengeIcon,
      @NonNull CardView challenges, @NonNull CardView gallery,
      @NonNull AppCompatImageView galleryArrow, @NonNull AppCompatTextView galleryHeading,
      @NonNull AppCompatImageView galleryIcon, @NonNull CoordinatorLayout header,
      @NonNull CardView helpAction, @NonNull AppCompatImageView helpArrow,
      @NonNull AppCompatTextView helpHeading, @NonNull AppCompatImageView helpIcon,
      @NonNull AppCompatTextView impactStatsHeading, @NonNull FragmentProfileInfoBinding info,
      @NonNull CardView logoutAction, @NonNull AppCompatImageView logoutArrow,
      @NonNull AppCompatTextView logoutHeading, @NonNull AppCompatImageView logoutIcon,
      @NonNull NestedScrollView nestedscroll, @NonNull AppCompatImageView notificationArrow,
      @NonNull AppCompatTextView notificationHeading, @NonNull AppCompatImageView notificationIcon,
      @NonNull CardView notifications, @NonNull CardView photoPicker,
      @NonNull AppCompatImageView privacyPolicyArrow, @NonNull AppCompatTextView privacyPolicyHeading,
      @NonNull AppCompatImageView privacyPolicyIcon, @NonNull AppCompatImageView profilePicture,
      @NonNull AppCompatImageView resourcesArrow, @NonNull AppCompatTextView resourcesHeading,
      @NonNull AppCompatImageView resourcesIcon, @NonNull CardView resourcesss,
      @NonNull AppCompatImageView settingsArrow, @NonNull AppCompatTextView settingsHeading,
      @NonNull AppCompatImageView settingsIcon, @NonNull FragmentLayoutStatsBinding stats,
      @NonNull AppCompatImageView taskArrow, @NonNull AppCompatTextView taskHeading,
      @NonNull AppCompatImageView taskIcon, @NonNull CardView tasks, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardViewPrivacyPolicy = cardViewPrivacyPolicy;
    this.cardViewSetting = cardViewSetting;
    this.challengeArrow = challengeArrow;
    this.challengeHeading = challengeHeading;
    this.challengeIcon = challengeIcon;
    this.challenges = challenges;
    this.gallery = gallery;
    this.galleryArrow = galleryArrow;
    this.galleryHeading = galleryHeading;
    this.galleryIcon = galleryIcon;
    this.header = header;
    this.helpAction = helpAction;
    this.helpArrow = helpArrow;
    this.helpHeading = helpHeading;
    this.helpIcon = helpIcon;
    this.impactStatsHeading = impactStatsHeading;
    this.info = info;
    this.logoutAction = logoutAction;
    this.logoutArrow = logoutArrow;
    this.logoutHeading = logoutHeading;
    this.logoutIcon = logoutIcon;
    this.nestedscroll = nestedscroll;
    this.notificationArrow = notificationArrow;
    this.notificationHeading = notificationHeading;
    this.notificationIcon = notificationIcon;
    this.notifications = notifications;
    this.photoPicker = photoPicker;
    this.privacyPolicyArrow = privacyPolicyArrow;
    this.privacyPolicyHeading = privacyPolicyHeading;
    this.privacyPolicyIcon = privacyPolicyIcon;
    this.profilePicture = profilePicture;
    this.resourcesArrow = resourcesArrow;
    this.resourcesHeading = resourcesHeading;
    this.resourcesIcon = resourcesIcon;
    this.resourcesss = resourcesss;
    this.settingsArrow = settingsArrow;
    this.settingsHeading = settingsHeading;
    this.settingsIcon = settingsIcon;
    this.stats = stats;
    this.taskArrow = taskArrow;
    this.taskHeading = taskHeading;
    this.taskIcon = taskIcon;
    this.tasks = tasks;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the view that bind received, which is the view a fragment or activity should use as
   * its content; on the inflate paths that is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are not turned into layout
   * parameters; this suits callers that place the view themselves.
   */
  @NonNull
  public static FragmentHomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false so the parent only supplies layout parameters, then
   * adds the root itself when asked; either way the same bind call produces the result.
   */
  @NonNull
  public static FragmentHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_profile, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding happens before bind, so if bind throws, the root stays attached to the parent.
    return bind(root);
  }

  /**
   * Checks the required views in the order written below and stops at the first that is missing.
   * The whole tree under rootView is searched, so a view only needs the right ID somewhere in it.
   * If two views share an ID, the first one found in the search wins.
   */
  @NonNull
  public static FragmentHomeProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before each findViewById so that when a
    // break leaves the block, it still names the view that was not found.
    int id;
    // Labelled block used as a single exit for failures: each null check breaks out of it,
    // skipping the return and landing on the exception code after it. The label shares its name
    // with the later String variable, which Java allows because labels live in a separate
    // namespace.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewPrivacyPolicy;
      CardView cardViewPrivacyPolicy = rootView.findViewById(R.id.cardViewPrivacyPolicy);
      if (cardViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cardViewSetting;
      CardView cardViewSetting = rootView.findViewById(R.id.cardViewSetting);
      if (cardViewSetting == null) {
        break missingId;
      }

      id = R.id.challenge_arrow;
      AppCompatImageView challengeArrow = rootView.findViewById(R.id.challenge_arrow);
      if (challengeArrow == null) {
        break missingId;
      }

      id = R.id.challenge_heading;
      AppCompatTextView challengeHeading = rootView.findViewById(R.id.challenge_heading);
      if (challengeHeading == null) {
        break missingId;
      }

      id = R.id.challenge_icon;
      AppCompatImageView challengeIcon = rootView.findViewById(R.id.challenge_icon);
      if (challengeIcon == null) {
        break missingId;
      }

      id = R.id.challenges;
      CardView challenges = rootView.findViewById(R.id.challenges);
      if (challenges == null) {
        break missingId;
      }

      id = R.id.gallery;
      CardView gallery = rootView.findViewById(R.id.gallery);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.gallery_arrow;
      AppCompatImageView galleryArrow = rootView.findViewById(R.id.gallery_arrow);
      if (galleryArrow == null) {
        break missingId;
      }

      id = R.id.gallery_heading;
      AppCompatTextView galleryHeading = rootView.findViewById(R.id.gallery_heading);
      if (galleryHeading == null) {
        break missingId;
      }

      id = R.id.gallery_icon;
      AppCompatImageView galleryIcon = rootView.findViewById(R.id.gallery_icon);
      if (galleryIcon == null) {
        break missingId;
      }

      id = R.id.header;
      CoordinatorLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.helpAction;
      CardView helpAction = rootView.findViewById(R.id.helpAction);
      if (helpAction == null) {
        break missingId;
      }

      id = R.id.help_arrow;
      AppCompatImageView helpArrow = rootView.findViewById(R.id.help_arrow);
      if (helpArrow == null) {
        break missingId;
      }

      id = R.id.help_heading;
      AppCompatTextView helpHeading = rootView.findViewById(R.id.help_heading);
      if (helpHeading == null) {
        break missingId;
      }

      id = R.id.help_icon;
      AppCompatImageView helpIcon = rootView.findViewById(R.id.help_icon);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.impactStatsHeading;
      AppCompatTextView impactStatsHeading = rootView.findViewById(R.id.impactStatsHeading);
      if (impactStatsHeading == null) {
        break missingId;
      }

      // This ID comes from the com.mukesh R class rather than the app's R like every other lookup.
      // The info view's ID in the layout must keep matching this constant.
      id = com.mukesh.R.id.info;
      View info = rootView.findViewById(com.mukesh.R.id.info);
      if (info == null) {
        break missingId;
      }
      // Only the section root is checked here; the lookups for its inner views happen inside
      // FragmentProfileInfoBinding.bind, which runs before the remaining views below are searched.
      FragmentProfileInfoBinding binding_info = FragmentProfileInfoBinding.bind(info);

      id = R.id.logoutAction;
      CardView logoutAction = rootView.findViewById(R.id.logoutAction);
      if (logoutAction == null) {
        break missingId;
      }

      id = R.id.logout_arrow;
      AppCompatImageView logoutArrow = rootView.findViewById(R.id.logout_arrow);
      if (logoutArrow == null) {
        break missingId;
      }

      id = R.id.logout_heading;
      AppCompatTextView logoutHeading = rootView.findViewById(R.id.logout_heading);
      if (logoutHeading == null) {
        break missingId;
      }

      id = R.id.logout_icon;
      AppCompatImageView logoutIcon = rootView.findViewById(R.id.logout_icon);
      if (logoutIcon == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(R.id.nestedscroll);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.notification_arrow;
      AppCompatImageView notificationArrow = rootView.findViewById(R.id.notification_arrow);
      if (notificationArrow == null) {
        break missingId;
      }

      id = R.id.notification_heading;
      AppCompatTextView notificationHeading = rootView.findViewById(R.id.notification_heading);
      if (notificationHeading == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      AppCompatImageView notificationIcon = rootView.findViewById(R.id.notification_icon);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notifications;
      CardView notifications = rootView.findViewById(R.id.notifications);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.photoPicker;
      CardView photoPicker = rootView.findViewById(R.id.photoPicker);
      if (photoPicker == null) {
        break missingId;
      }

      id = R.id.privacy_policy_arrow;
      AppCompatImageView privacyPolicyArrow = rootView.findViewById(R.id.privacy_policy_arrow);
      if (privacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.privacy_policy_heading;
      AppCompatTextView privacyPolicyHeading = rootView.findViewById(R.id.privacy_policy_heading);
      if (privacyPolicyHeading == null) {
        break missingId;
      }

      id = R.id.privacy_policy_icon;
      AppCompatImageView privacyPolicyIcon = rootView.findViewById(R.id.privacy_policy_icon);
      if (privacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      AppCompatImageView profilePicture = rootView.findViewById(R.id.profilePicture);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.resources_arrow;
      AppCompatImageView resourcesArrow = rootView.findViewById(R.id.resources_arrow);
      if (resourcesArrow == null) {
        break missingId;
      }

      id = R.id.resources_heading;
      AppCompatTextView resourcesHeading = rootView.findViewById(R.id.resources_heading);
      if (resourcesHeading == null) {
        break missingId;
      }

      id = R.id.resources_icon;
      AppCompatImageView resourcesIcon = rootView.findViewById(R.id.resources_icon);
      if (resourcesIcon == null) {
        break missingId;
      }

      id = R.id.resourcesss;
      CardView resourcesss = rootView.findViewById(R.id.resourcesss);
      if (resourcesss == null) {
        break missingId;
      }

      id = R.id.settings_arrow;
      AppCompatImageView settingsArrow = rootView.findViewById(R.id.settings_arrow);
      if (settingsArrow == null) {
        break missingId;
      }

      id = R.id.settings_heading;
      AppCompatTextView settingsHeading = rootView.findViewById(R.id.settings_heading);
      if (settingsHeading == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      AppCompatImageView settingsIcon = rootView.findViewById(R.id.settings_icon);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.stats;
      View stats = rootView.findViewById(R.id.stats);
      if (stats == null) {
        break missingId;
      }
      // Same pattern as the info section: the stats root is found by ID and then handed to its own
      // binding class.
      FragmentLayoutStatsBinding binding_stats = FragmentLayoutStatsBinding.bind(stats);

      id = R.id.task_arrow;
      AppCompatImageView taskArrow = rootView.findViewById(R.id.task_arrow);
      if (taskArrow == null) {
        break missingId;
      }

      id = R.id.task_heading;
      AppCompatTextView taskHeading = rootView.findViewById(R.id.task_heading);
      if (taskHeading == null) {
        break missingId;
      }

      id = R.id.task_icon;
      AppCompatImageView taskIcon = rootView.findViewById(R.id.task_icon);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.tasks;
      CardView tasks = rootView.findViewById(R.id.tasks);
      if (tasks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast throws ClassCastException if bind was
      // given a view that is not a CoordinatorLayout, for example the root of a different layout.
      return new FragmentHomeProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          cardViewPrivacyPolicy, cardViewSetting, challengeArrow, challengeHeading, challengeIcon,
          challenges, gallery, galleryArrow, galleryHeading, galleryIcon, header, helpAction,
          helpArrow, helpHeading, helpIcon, impactStatsHeading, binding_info, logoutAction,
          logoutArrow, logoutHeading, logoutIcon, nestedscroll, notificationArrow,
          notificationHeading, notificationIcon, notifications, photoPicker, privacyPolicyArrow,
          privacyPolicyHeading, privacyPolicyIcon, profilePicture, resourcesArrow, resourcesHeading,
          resourcesIcon, resourcesss, settingsArrow, settingsHeading, settingsIcon,
          binding_stats, taskArrow, taskHeading, taskIcon, tasks, toolbar, toolbarTitle);
    }
    // Turns the numeric ID into its full resource name, for example
    // org.garvovia.android:id/toolbar if the toolbar lookup failed, so the message names the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // With the example above, the message reads Missing required view with ID:
    // org.garvovia.android:id/toolbar, and the caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
