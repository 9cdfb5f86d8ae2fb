/*
 * Wraps the views of the activity_terms layout in one object. inflate builds the view tree from
 * the layout and hands its root to bind. bind looks up the agree button, the image and three text
 * views by ID, and stops at the first one that is absent. Callers then use getRoot for the
 * screen's content and the public fields for direct access, with no further lookups.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAgreeTerms;

  @NonNull
  public final AppCompatImageView imgAgree;

  @NonNull
  public final AppCompatTextView tvAgreeIntro;

  @NonNull
  public final AppCompatTextView tvAgreeToTerms;

  @NonNull
  public final AppCompatTextView tvLearnMoreText;

  private ActivityTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAgreeTerms, @NonNull AppCompatImageView imgAgree,
      @NonNull AppCompatTextView tvAgreeIntro, @NonNull AppCompatTextView tvAgreeToTerms,
      @NonNull AppCompatTextView tvLearnMoreText) {
    this.rootView = rootView;
    this.btnAgreeTerms = btnAgreeTerms;
    this.imgAgree = imgAgree;
    this.tvAgreeIntro = tvAgreeIntro;
    this.tvAgreeToTerms = tvAgreeToTerms;
    this.tvLearnMoreText = tvLearnMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root instead of the parent, while
    // parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced
      // directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view not found; views after it are not checked.
    missingId: {
      id = R.id.btnAgreeTerms;
      MaterialButton btnAgreeTerms = rootView.findViewById(id);
      if (btnAgreeTerms == null) {
        break missingId;
      }

      id = R.id.imgAgree;
      AppCompatImageView imgAgree = rootView.findViewById(id);
      if (imgAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreeIntro;
      AppCompatTextView tvAgreeIntro = rootView.findViewById(id);
      if (tvAgreeIntro == null) {
        break missingId;
      }

      id = R.id.tvAgreeToTerms;
      AppCompatTextView tvAgreeToTerms = rootView.findViewById(id);
      if (tvAgreeToTerms == null) {
        break missingId;
      }

      id = R.id.tvLearnMoreText;
      AppCompatTextView tvLearnMoreText = rootView.findViewById(id);
      if (tvLearnMoreText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException for
      // any other type, but only after all five lookups succeed.
      return new ActivityTermsBinding((ConstraintLayout) rootView, btnAgreeTerms, imgAgree,
          tvAgreeIntro, tvAgreeToTerms, tvLearnMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
