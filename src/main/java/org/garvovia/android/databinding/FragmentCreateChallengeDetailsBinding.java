/*
 * Binds the eight required views of the fragment_create_challenge_details layout to typed fields.
 * Two of them are app-specific GarvoviaTextLayout fields for the mission and target text,
 * alongside AppCompat and Material widgets. inflate builds the tree from the app's own layout
 * resource and passes it to bind, which looks each id up under the root and either returns a
 * filled binding or throws, naming the first id it did not find. bind resolves ids from two
 * different R classes, so the layout must carry each view under the id of the class that bind uses
 * for it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.mukesh.R;

import org.garvovia.android.utils.ui.GarvoviaTextLayout;

/**
 * Holds the views of fragment_create_challenge_details under a NestedScrollView root. In this file
 * R is com.mukesh.R, so ids from the app's own resources are written in full as
 * org.garvovia.android.R.
 */
public final class FragmentCreateChallengeDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GarvoviaTextLayout challengeMissionTxt;

  @NonNull
  public final GarvoviaTextLayout challengeTargetTxt;

  @NonNull
  public final AppCompatTextView challengeTitleLabel;

  @NonNull
  public final AppCompatTextView headingTxt;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatTextView labelQuantity;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final LinearLayout selectLitterQuantityLabel;

  private FragmentCreateChallengeDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull GarvoviaTextLayout challengeMissionTxt,
      @NonNull GarvoviaTextLayout challengeTargetTxt,
      @NonNull AppCompatTextView challengeTitleLabel, @NonNull AppCompatTextView headingTxt,
      @NonNull AppCompatImageView info, @NonNull AppCompatTextView labelQuantity,
      @NonNull MaterialButton nextBtn, @NonNull LinearLayout selectLitterQuantityLabel) {
    this.rootView = rootView;
    this.challengeMissionTxt = challengeMissionTxt;
    this.challengeTargetTxt = challengeTargetTxt;
    this.challengeTitleLabel = challengeTitleLabel;
    this.headingTxt = headingTxt;
    this.info = info;
    this.labelQuantity = labelQuantity;
    this.nextBtn = nextBtn;
    this.selectLitterQuantityLabel = selectLitterQuantityLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the returned view the layout's root, and the parent supplies
    // layout parameters only. The addView below does the attaching and throws if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(org.garvovia.android.R.layout.fragment_create_challenge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChallengeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id before searching, so a break reports that id. If heading_txt and
    // info are both missing, the message names heading_txt, because it is checked first.
    missingId: {
      id = org.garvovia.android.R.id.challenge_mission_txt;
      // findViewById casts to the declared local type on assignment. A view under this id that is
      // not a GarvoviaTextLayout therefore throws ClassCastException here instead of reaching the
      // break.
      GarvoviaTextLayout challengeMissionTxt = rootView.findViewById(id);
      if (challengeMissionTxt == null) {
        break missingId;
      }

      id = org.garvovia.android.R.id.challenge_target_txt;
      GarvoviaTextLayout challengeTargetTxt = rootView.findViewById(id);
      if (challengeTargetTxt == null) {
        break missingId;
      }

      id = org.garvovia.android.R.id.challenge_title_label;
      AppCompatTextView challengeTitleLabel = rootView.findViewById(id);
      if (challengeTitleLabel == null) {
        break missingId;
      }

      id = org.garvovia.android.R.id.heading_txt;
      AppCompatTextView headingTxt = rootView.findViewById(id);
      if (headingTxt == null) {
        break missingId;
      }

      // Plain R here is the imported com.mukesh.R, so this id comes from that library's resources.
      // Every other id in this method is qualified with org.garvovia.android.R. The view in the
      // layout must carry this same id, or bind() fails on it.
      id = R.id.info;
      AppCompatImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = org.garvovia.android.R.id.label_quantity;
      AppCompatTextView labelQuantity = rootView.findViewById(id);
      if (labelQuantity == null) {
        break missingId;
      }

      id = org.garvovia.android.R.id.next_btn;
      MaterialButton nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = org.garvovia.android.R.id.select_litter_quantity_label;
      LinearLayout selectLitterQuantityLabel = rootView.findViewById(id);
      if (selectLitterQuantityLabel == null) {
        break missingId;
      }

      // The NestedScrollView cast means bind also throws ClassCastException on any other root
      // type, after all eight lookups have passed.
      return new FragmentCreateChallengeDetailsBinding((NestedScrollView) rootView,
          challengeMissionTxt, challengeTargetTxt, challengeTitleLabel, headingTxt, info,
          labelQuantity, nextBtn, selectLitterQuantityLabel);
    }
    // getResourceName turns whichever id failed into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
