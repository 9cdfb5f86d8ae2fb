/*
 * Binds the onboarding profile image layout, rooted in a CoordinatorLayout, to five typed fields:
 * a ConstraintLayout, a CardView, an AppCompatImageView, a TextView and a plain View. inflate
 * reads R.layout.fragment_onboarding_profile_image, attaches the result if asked and passes it to
 * bind. bind resolves each id in turn and stops at the first one missing, throwing a
 * NullPointerException that names it. When all five are found, the private constructor stores them
 * in final fields.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class FragmentOnboardingProfileImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  /**
   * Looked up with a cast to CardView, so the layout must declare a CardView or a subclass under
   * this id.
   */
  @NonNull
  public final CardView photoPicker;

  @NonNull
  public final AppCompatImageView profilePicture;

  @NonNull
  public final TextView txtYourName;

  @NonNull
  public final View viewParentClickable;

  /**
   * Callable only from bind, after every reference has passed its null check.
   */
  private FragmentOnboardingProfileImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull CardView photoPicker,
      @NonNull AppCompatImageView profilePicture, @NonNull TextView txtYourName,
      @NonNull View viewParentClickable) {
    this.rootView = rootView;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.photoPicker = photoPicker;
    this.profilePicture = profilePicture;
    this.txtYourName = txtYourName;
    this.viewParentClickable = viewParentClickable;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; attaching is handled on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_onboarding_profile_image, parent, false);
    // parent has to be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProfileImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // This order fixes which id is reported when more than one view is missing.
      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.photoPicker;
      CardView photoPicker = rootView.findViewById(id);
      if (photoPicker == null) {
        break missingId;
      }

      // This id's name differs from the field name profilePicture.
      id = R.id.profile_picture;
      AppCompatImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.txtYourName;
      TextView txtYourName = rootView.findViewById(id);
      if (txtYourName == null) {
        break missingId;
      }

      id = R.id.viewParentClickable;
      View viewParentClickable = rootView.findViewById(id);
      if (viewParentClickable == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even after all the
      // lookups have succeeded.
      return new FragmentOnboardingProfileImageBinding((CoordinatorLayout) rootView,
          constraintLayoutCamera, photoPicker, profilePicture, txtYourName, viewParentClickable);
    }
    // The message carries the resource name of the failed id; if the image view is absent it names
    // the profile_picture entry, not profilePicture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
