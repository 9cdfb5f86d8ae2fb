/*
 * Binds the partner-profile editing layout to seventeen public final view fields under a
 * ConstraintLayout root. These are three AppCompatTextViews, three GarvoviaTextLayouts, three
 * AppCompatImageViews, two CardViews, two MaterialButtons, a banner frame, a header view, a scroll
 * view and a toolbar. inflate builds the activity_edit_partner_profile tree and passes its root to
 * bind. bind resolves every ID in a fixed order inside a labeled block. At the first missing ID it
 * exits and throws a NullPointerException carrying that ID's resource name. Otherwise it hands all
 * views to the private constructor, so a returned binding never holds a null field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class ActivityEditPartnerProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bio;

  @NonNull
  public final GarvoviaTextLayout bioField;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnUploadBanner;

  @NonNull
  public final CardView cardProfileView;

  @NonNull
  public final AppCompatTextView displayName;

  @NonNull
  public final GarvoviaTextLayout displayNameField;

  @NonNull
  public final FrameLayout frameLayoutBanner;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and no cast can fail for it.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final AppCompatImageView imgMaskingBackground;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView organizationName;

  @NonNull
  public final GarvoviaTextLayout organizationNameField;

  @NonNull
  public final CardView photoPicker;

  @NonNull
  public final AppCompatImageView profilePicture;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The seventeen views are passed positionally and several share a type: three
   * AppCompatTextViews, three GarvoviaTextLayouts, three AppCompatImageViews, two CardViews and
   * two MaterialButtons. The order must match bind exactly, or views are silently swapped.
   */
  private ActivityEditPartnerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bio, @NonNull GarvoviaTextLayout bioField,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnUploadBanner,
      @NonNull CardView cardProfileView, @NonNull AppCompatTextView displayName,
      @NonNull GarvoviaTextLayout displayNameField, @NonNull FrameLayout frameLayoutBanner,
      @NonNull View headerBackground, @NonNull AppCompatImageView imgBanner,
      @NonNull AppCompatImageView imgMaskingBackground, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView organizationName,
      @NonNull GarvoviaTextLayout organizationNameField, @NonNull CardView photoPicker,
      @NonNull AppCompatImageView profilePicture, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bio = bio;
    this.bioField = bioField;
    this.btnSave = btnSave;
    this.btnUploadBanner = btnUploadBanner;
    this.cardProfileView = cardProfileView;
    this.displayName = displayName;
    this.displayNameField = displayNameField;
    this.frameLayoutBanner = frameLayoutBanner;
    this.headerBackground = headerBackground;
    this.imgBanner = imgBanner;
    this.imgMaskingBackground = imgMaskingBackground;
    this.nestedScrollView = nestedScrollView;
    this.organizationName = organizationName;
    this.organizationNameField = organizationNameField;
    this.photoPicker = photoPicker;
    this.profilePicture = profilePicture;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPartnerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPartnerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if non-null, is used only to
    // generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_edit_partner_profile, parent, false);
    if (attachToParent) {
      // Manual attach for attachToParent; with a null parent this line throws NullPointerException
      // and bind is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPartnerProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, bio first and toolbar last. E.g. a layout lacking both
    // displayName and toolbar reports only R.id.displayName, because the break skips every lookup
    // after the first miss.
    missingId: {
      AppCompatTextView bio = rootView.findViewById(R.id.bio);
      if (bio == null) {
        id = R.id.bio;
        break missingId;
      }

      // The view with this ID must be a GarvoviaTextLayout or a subclass. Otherwise the
      // assignment throws ClassCastException instead of the missing-view error.
      GarvoviaTextLayout bioField = rootView.findViewById(R.id.bioField);
      if (bioField == null) {
        id = R.id.bioField;
        break missingId;
      }

      MaterialButton btnSave = rootView.findViewById(R.id.btnSave);
      if (btnSave == null) {
        id = R.id.btnSave;
        break missingId;
      }

      MaterialButton btnUploadBanner = rootView.findViewById(R.id.btnUploadBanner);
      if (btnUploadBanner == null) {
        id = R.id.btnUploadBanner;
        break missingId;
      }

      CardView cardProfileView = rootView.findViewById(R.id.cardProfileView);
      if (cardProfileView == null) {
        id = R.id.cardProfileView;
        break missingId;
      }

      AppCompatTextView displayName = rootView.findViewById(R.id.displayName);
      if (displayName == null) {
        id = R.id.displayName;
        break missingId;
      }

      GarvoviaTextLayout displayNameField = rootView.findViewById(R.id.displayNameField);
      if (displayNameField == null) {
        id = R.id.displayNameField;
        break missingId;
      }

      FrameLayout frameLayoutBanner = rootView.findViewById(R.id.frameLayoutBanner);
      if (frameLayoutBanner == null) {
        id = R.id.frameLayoutBanner;
        break missingId;
      }

      // The ID uses an underscore while the field is camel case: header_background maps to
      // headerBackground.
      View headerBackground = rootView.findViewById(R.id.header_background);
      if (headerBackground == null) {
        id = R.id.header_background;
        break missingId;
      }

      AppCompatImageView imgBanner = rootView.findViewById(R.id.imgBanner);
      if (imgBanner == null) {
        id = R.id.imgBanner;
        break missingId;
      }

      // imgBanner and imgMaskingBackground share a type. Swapping their IDs in the layout would
      // bind each to the other's field with no error.
      AppCompatImageView imgMaskingBackground = rootView.findViewById(R.id.imgMaskingBackground);
      if (imgMaskingBackground == null) {
        id = R.id.imgMaskingBackground;
        break missingId;
      }

      NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        id = R.id.nestedScrollView;
        break missingId;
      }

      AppCompatTextView organizationName = rootView.findViewById(R.id.organizationName);
      if (organizationName == null) {
        id = R.id.organizationName;
        break missingId;
      }

      // This is the last GarvoviaTextLayout lookup. A view of another class here throws
      // ClassCastException after the thirteen earlier lookups have already succeeded.
      GarvoviaTextLayout organizationNameField = rootView.findViewById(R.id.organizationNameField);
      if (organizationNameField == null) {
        id = R.id.organizationNameField;
        break missingId;
      }

      CardView photoPicker = rootView.findViewById(R.id.photoPicker);
      if (photoPicker == null) {
        id = R.id.photoPicker;
        break missingId;
      }

      AppCompatImageView profilePicture = rootView.findViewById(R.id.profilePicture);
      if (profilePicture == null) {
        id = R.id.profilePicture;
        break missingId;
      }

      // The toolbar is the last lookup, so reaching the return means all seventeen views were
      // found.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // Arguments follow the constructor's parameter list one for one. The root cast requires a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new ActivityEditPartnerProfileBinding((ConstraintLayout) rootView, bio, bioField,
          btnSave, btnUploadBanner, cardProfileView, displayName, displayNameField,
          frameLayoutBanner, headerBackground, imgBanner, imgMaskingBackground, nestedScrollView,
          organizationName, organizationNameField, photoPicker, profilePicture, toolbar);
    }
    // getResourceName expands the numeric ID to its package:id/entry name, which the message then
    // carries, e.g. one ending in id/photoPicker when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
