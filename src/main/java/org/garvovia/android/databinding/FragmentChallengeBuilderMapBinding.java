/*
 * Gives typed access to the views of the fragment_challenge_builder_map layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root to bind directly. bind looks up each required child by ID in a fixed order. It
 * builds the binding only when every lookup succeeds, and otherwise throws with the resource name
 * of the first ID it could not find. An instance holds nothing but these final view references,
 * fixed at construction.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.suke.widget.SwitchButton;

import org.garvovia.android.R;

/**
 * Each public field is one view from a single inflated tree, resolved once in bind. Inflating
 * again produces a new binding rather than updating this one.
 */
public final class FragmentChallengeBuilderMapBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object as mainContainer, because bind uses the root for both
   * instead of searching for a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final FrameLayout currentLocationFab;

  @NonNull
  public final MaterialButton gotIt;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout mainRadiusBg;

  @NonNull
  public final ConstraintLayout mapRoot;

  @NonNull
  public final MaterialCardView radiusCard;

  @NonNull
  public final SwitchButton radiusEnable;

  @NonNull
  public final AppCompatSeekBar radiusSeekbar;

  @NonNull
  public final TextInputLayout search;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView txtSkip;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private FragmentChallengeBuilderMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull FrameLayout currentLocationFab,
      @NonNull MaterialButton gotIt, @NonNull AppCompatImageView imgClose,
      @NonNull ImageView imgMinus, @NonNull ImageView imgPlus,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout mainRadiusBg,
      @NonNull ConstraintLayout mapRoot, @NonNull MaterialCardView radiusCard,
      @NonNull SwitchButton radiusEnable, @NonNull AppCompatSeekBar radiusSeekbar,
      @NonNull TextInputLayout search, @NonNull TextInputEditText searchField,
      @NonNull TextView textView6, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.currentLocationFab = currentLocationFab;
    this.gotIt = gotIt;
    this.imgClose = imgClose;
    this.imgMinus = imgMinus;
    this.imgPlus = imgPlus;
    this.mainContainer = mainContainer;
    this.mainRadiusBg = mainRadiusBg;
    this.mapRoot = mapRoot;
    this.radiusCard = radiusCard;
    this.radiusEnable = radiusEnable;
    this.radiusSeekbar = radiusSeekbar;
    this.search = search;
    this.searchField = searchField;
    this.textView6 = textView6;
    this.txtSkip = txtSkip;
  }

  /**
   * Narrows the View type declared by ViewBinding to the concrete ConstraintLayout, so callers can
   * use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBuilderMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBuilderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so a given parent only supplies layout params and the
    // addView below does any attaching. parent must therefore be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_challenge_builder_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBuilderMapBinding bind(@NonNull View rootView) {
    // Each step assigns this before its search, so after a break it still holds the ID of the view
    // that was missing.
    int id;
    // Any missing view breaks out of this labelled block to the throw below; reaching the return
    // inside means every lookup succeeded.
    missingId: {
      id = R.id.appCompatTextView;
      // findViewById searches rootView and its descendants and returns null when nothing has the
      // ID. If the view found has a different class, the assignment throws ClassCastException
      // instead.
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.current_location_fab;
      FrameLayout currentLocationFab = rootView.findViewById(id);
      if (currentLocationFab == null) {
        break missingId;
      }

      id = R.id.got_it;
      MaterialButton gotIt = rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = rootView.findViewById(id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgPlus;
      ImageView imgPlus = rootView.findViewById(id);
      if (imgPlus == null) {
        break missingId;
      }

      // mainContainer is not looked up, so there is no null check here. The cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.main_radius_bg;
      ConstraintLayout mainRadiusBg = rootView.findViewById(id);
      if (mainRadiusBg == null) {
        break missingId;
      }

      id = R.id.map_root;
      ConstraintLayout mapRoot = rootView.findViewById(id);
      if (mapRoot == null) {
        break missingId;
      }

      id = R.id.radius_card;
      MaterialCardView radiusCard = rootView.findViewById(id);
      if (radiusCard == null) {
        break missingId;
      }

      id = R.id.radius_enable;
      SwitchButton radiusEnable = rootView.findViewById(id);
      if (radiusEnable == null) {
        break missingId;
      }

      id = R.id.radius_seekbar;
      AppCompatSeekBar radiusSeekbar = rootView.findViewById(id);
      if (radiusSeekbar == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = rootView.findViewById(id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = rootView.findViewById(id);
      if (txtSkip == null) {
        break missingId;
      }

      return new FragmentChallengeBuilderMapBinding((ConstraintLayout) rootView, appCompatTextView,
          currentLocationFab, gotIt, imgClose, imgMinus, imgPlus, mainContainer, mainRadiusBg,
          mapRoot, radiusCard, radiusEnable, radiusSeekbar, search, searchField, textView6, txtSkip);
    }
    // Converts the numeric ID back to its resource name so the message is readable. For example, a
    // missing map_root is reported with a name of the form package:id/map_root. Only the first
    // missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
