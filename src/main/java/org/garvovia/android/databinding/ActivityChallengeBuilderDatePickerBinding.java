/*
 * Binds the date picker layout of the challenge builder, exposing typed references to its title
 * text, done button, containers, card, radius switch, from/to labels and dates, and toolbar. Both
 * inflate overloads inflate activity_challenge_builder_date_picker and hand the root to bind. bind
 * resolves the children one at a time and stops at the first missing one. mainContainer is the
 * root view itself, not a separate child, so it and getRoot() refer to the same object.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.suke.widget.SwitchButton;

import org.garvovia.android.R;

public final class ActivityChallengeBuilderDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout mainRadiusBg;

  @NonNull
  public final MaterialCardView onChallengeCard;

  @NonNull
  public final SwitchButton radiusEnable;

  @NonNull
  public final AppCompatTextView textViewFrom;

  @NonNull
  public final AppCompatTextView textViewFromDate;

  @NonNull
  public final AppCompatTextView textViewTo;

  @NonNull
  public final AppCompatTextView textViewToDate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and passes only non-null views it has already resolved.
   */
  private ActivityChallengeBuilderDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull MaterialButton doneBtn,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout mainRadiusBg,
      @NonNull MaterialCardView onChallengeCard, @NonNull SwitchButton radiusEnable,
      @NonNull AppCompatTextView textViewFrom, @NonNull AppCompatTextView textViewFromDate,
      @NonNull AppCompatTextView textViewTo, @NonNull AppCompatTextView textViewToDate,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.doneBtn = doneBtn;
    this.mainContainer = mainContainer;
    this.mainRadiusBg = mainRadiusBg;
    this.onChallengeCard = onChallengeCard;
    this.radiusEnable = radiusEnable;
    this.textViewFrom = textViewFrom;
    this.textViewFromDate = textViewFromDate;
    this.textViewTo = textViewTo;
    this.textViewToDate = textViewToDate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeBuilderDatePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for placing getRoot() in the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeBuilderDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and can be
    // passed to bind. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_challenge_builder_date_picker, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeBuilderDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id set to that view's ID.
    // If several views are missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.done_btn;
      MaterialButton doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      // No lookup here: the container is the root cast to ConstraintLayout, so this step cannot
      // fail and leaves id unchanged. A non-ConstraintLayout root throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.main_radius_bg;
      ConstraintLayout mainRadiusBg = rootView.findViewById(id);
      if (mainRadiusBg == null) {
        break missingId;
      }

      id = R.id.on_challenge_card;
      MaterialCardView onChallengeCard = rootView.findViewById(id);
      if (onChallengeCard == null) {
        break missingId;
      }

      id = R.id.radius_enable;
      // The switch is looked up by ID like the others, so it must be declared with exactly this
      // SwitchButton type for the assignment to be valid at runtime.
      SwitchButton radiusEnable = rootView.findViewById(id);
      if (radiusEnable == null) {
        break missingId;
      }

      id = R.id.text_view_from;
      AppCompatTextView textViewFrom = rootView.findViewById(id);
      if (textViewFrom == null) {
        break missingId;
      }

      id = R.id.text_view_from_date;
      AppCompatTextView textViewFromDate = rootView.findViewById(id);
      if (textViewFromDate == null) {
        break missingId;
      }

      id = R.id.text_view_to;
      AppCompatTextView textViewTo = rootView.findViewById(id);
      if (textViewTo == null) {
        break missingId;
      }

      id = R.id.text_view_to_date;
      AppCompatTextView textViewToDate = rootView.findViewById(id);
      if (textViewToDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContainer, which both hold the
      // same object.
      return new ActivityChallengeBuilderDatePickerBinding((ConstraintLayout) rootView,
          appCompatTextView, doneBtn, mainContainer, mainRadiusBg, onChallengeCard, radiusEnable,
          textViewFrom, textViewFromDate, textViewTo, textViewToDate, toolbar);
    }
    // Resolves the failing ID to its full resource name so the exception identifies the view by
    // name, e.g. the done_btn entry when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
