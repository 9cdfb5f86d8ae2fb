/*
 * Maps the fragment_edit_profile layout to a holder of seventeen typed, non-null child views and
 * its CoordinatorLayout root. inflate builds the layout and forwards the root to bind, and bind
 * also accepts a root inflated elsewhere. bind looks up each child ID in a fixed order and throws
 * at the first one missing. Otherwise it passes every reference to the private constructor, so
 * each returned instance has all its fields set.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Holds the view given to bind after a cast to CoordinatorLayout; a root of any other type fails
   * in bind with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView bio;

  @NonNull
  public final GarvoviaTextLayout bioField;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final AppCompatTextView displayName;

  @NonNull
  public final GarvoviaTextLayout displayNameField;

  @NonNull
  public final AppCompatTextView displayNameInfo;

  @NonNull
  public final AppCompatTextView emailaddress;

  @NonNull
  public final GarvoviaTextLayout emailaddressField;

  @NonNull
  public final AppCompatTextView fullName;

  @NonNull
  public final GarvoviaTextLayout fullNameField;

  @NonNull
  public final AppCompatTextView gender;

  @NonNull
  public final GarvoviaTextLayout genderField;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final GarvoviaTextLayout locationField;

  @NonNull
  public final AppCompatTextView password;

  @NonNull
  public final CardView photoPicker;

  @NonNull
  public final AppCompatImageView profilePicture;

  /**
   * Private, so the only way to get an instance is bind, after every view has been found.
   */
  private FragmentEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView bio, @NonNull GarvoviaTextLayout bioField,
      @NonNull MaterialButton changePassword, @NonNull AppCompatTextView displayName,
      @NonNull GarvoviaTextLayout displayNameField, @NonNull AppCompatTextView displayNameInfo,
      @NonNull AppCompatTextView emailaddress, @NonNull GarvoviaTextLayout emailaddressField,
      @NonNull AppCompatTextView fullName, @NonNull GarvoviaTextLayout fullNameField,
      @NonNull AppCompatTextView gender, @NonNull GarvoviaTextLayout genderField,
      @NonNull AppCompatTextView location, @NonNull GarvoviaTextLayout locationField,
      @NonNull AppCompatTextView password, @NonNull CardView photoPicker,
      @NonNull AppCompatImageView profilePicture) {
    this.rootView = rootView;
    this.bio = bio;
    this.bioField = bioField;
    this.changePassword = changePassword;
    this.displayName = displayName;
    this.displayNameField = displayNameField;
    this.displayNameInfo = displayNameInfo;
    this.emailaddress = emailaddress;
    this.emailaddressField = emailaddressField;
    this.fullName = fullName;
    this.fullNameField = fullNameField;
    this.gender = gender;
    this.genderField = genderField;
    this.location = location;
    this.locationField = locationField;
    this.password = password;
    this.photoPicker = photoPicker;
    this.profilePicture = profilePicture;
  }

  /**
   * Returns the stored root typed as CoordinatorLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment; the root gets no LayoutParams until
   * it is added to a container.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always the layout's own root view,
    // never parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // A true flag with a null parent throws when addView is called on it, so callers asking to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree is checked like any other, so a resource missing an ID fails here at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each id assignment comes before its search, so a break leaves id naming the failed lookup.
    // For example, if bio and bioField are found but changePassword is not, the block exits with
    // id equal to R.id.changePassword, and the remaining fourteen IDs are never searched.
    missingId: {
      id = R.id.bio;
      // findViewById returns null when neither rootView nor any descendant has the ID. A view of a
      // different class under this ID throws ClassCastException at this assignment.
      AppCompatTextView bio = rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bioField;
      GarvoviaTextLayout bioField = rootView.findViewById(id);
      if (bioField == null) {
        break missingId;
      }

      id = R.id.changePassword;
      MaterialButton changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.displayName;
      AppCompatTextView displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.displayNameField;
      GarvoviaTextLayout displayNameField = rootView.findViewById(id);
      if (displayNameField == null) {
        break missingId;
      }

      id = R.id.displayNameInfo;
      AppCompatTextView displayNameInfo = rootView.findViewById(id);
      if (displayNameInfo == null) {
        break missingId;
      }

      id = R.id.emailaddress;
      AppCompatTextView emailaddress = rootView.findViewById(id);
      if (emailaddress == null) {
        break missingId;
      }

      id = R.id.emailaddressField;
      GarvoviaTextLayout emailaddressField = rootView.findViewById(id);
      if (emailaddressField == null) {
        break missingId;
      }

      id = R.id.fullName;
      AppCompatTextView fullName = rootView.findViewById(id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.fullNameField;
      GarvoviaTextLayout fullNameField = rootView.findViewById(id);
      if (fullNameField == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatTextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderField;
      GarvoviaTextLayout genderField = rootView.findViewById(id);
      if (genderField == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationField;
      GarvoviaTextLayout locationField = rootView.findViewById(id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatTextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.photoPicker;
      CardView photoPicker = rootView.findViewById(id);
      if (photoPicker == null) {
        break missingId;
      }

      // Unlike the other IDs in this method, this one is snake_case; the lookup must use the
      // resource name exactly as declared.
      id = R.id.profile_picture;
      AppCompatImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new FragmentEditProfileBinding((CoordinatorLayout) rootView, bio, bioField,
          changePassword, displayName, displayNameField, displayNameInfo, emailaddress,
          emailaddressField, fullName, fullNameField, gender, genderField, location, locationField,
          password, photoPicker, profilePicture);
    }
    // Only a break reaches this line, with id still holding the first missing ID; getResourceName
    // expands it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an exception, so a caller never receives a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
