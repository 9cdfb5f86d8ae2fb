/*
 * Binds the thirteen required views of the fragment_create_challenge_duration layout, under a
 * ConstraintLayout root, to typed fields. The views form two parallel groups of five, date_form_*
 * and date_to_*, each with a card, a frame, a TextInputEditText, an error text and a helper text.
 * The other three are a heading, a title and a preview button. inflate builds the tree and passes
 * it to bind, which checks every id in field order and returns a binding only when all are found;
 * otherwise it throws, naming the first missing one.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import org.garvovia.android.R;

public final class FragmentCreateChallengeDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView dateFormCard;

  @NonNull
  public final LinearLayout dateFormFrame;

  @NonNull
  public final TextInputEditText dateFormTxt;

  @NonNull
  public final AppCompatTextView dateFormTxtError;

  @NonNull
  public final AppCompatTextView dateFormTxtHelper;

  @NonNull
  public final MaterialCardView dateToCard;

  @NonNull
  public final LinearLayout dateToFrame;

  @NonNull
  public final TextInputEditText dateToTxt;

  @NonNull
  public final AppCompatTextView dateToTxtError;

  @NonNull
  public final AppCompatTextView dateToTxtHelper;

  @NonNull
  public final AppCompatTextView headingTxt;

  @NonNull
  public final MaterialButton previewChallengeBtn;

  @NonNull
  public final AppCompatTextView selectDurationTitle;

  private FragmentCreateChallengeDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView dateFormCard, @NonNull LinearLayout dateFormFrame,
      @NonNull TextInputEditText dateFormTxt, @NonNull AppCompatTextView dateFormTxtError,
      @NonNull AppCompatTextView dateFormTxtHelper, @NonNull MaterialCardView dateToCard,
      @NonNull LinearLayout dateToFrame, @NonNull TextInputEditText dateToTxt,
      @NonNull AppCompatTextView dateToTxtError, @NonNull AppCompatTextView dateToTxtHelper,
      @NonNull AppCompatTextView headingTxt, @NonNull MaterialButton previewChallengeBtn,
      @NonNull AppCompatTextView selectDurationTitle) {
    this.rootView = rootView;
    this.dateFormCard = dateFormCard;
    this.dateFormFrame = dateFormFrame;
    this.dateFormTxt = dateFormTxt;
    this.dateFormTxtError = dateFormTxtError;
    this.dateFormTxtHelper = dateFormTxtHelper;
    this.dateToCard = dateToCard;
    this.dateToFrame = dateToFrame;
    this.dateToTxt = dateToTxt;
    this.dateToTxtError = dateToTxtError;
    this.dateToTxtHelper = dateToTxtHelper;
    this.headingTxt = headingTxt;
    this.previewChallengeBtn = previewChallengeBtn;
    this.selectDurationTitle = selectDurationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateChallengeDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChallengeDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate, because inflate with
    // attach true returns the parent instead of the layout's root, which bind needs. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_challenge_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateChallengeDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so on break id names the view that was absent.
    // For example, if date_to_txt and heading_txt are both missing, the checks from date_form_card
    // through date_to_frame pass, and date_to_txt fails first, so it is the one reported.
    missingId: {
      id = R.id.date_form_card;
      MaterialCardView dateFormCard = rootView.findViewById(id);
      if (dateFormCard == null) {
        break missingId;
      }

      id = R.id.date_form_frame;
      LinearLayout dateFormFrame = rootView.findViewById(id);
      if (dateFormFrame == null) {
        break missingId;
      }

      // The text fields, heading and button ids come from R.id, while the other ids come from
      // R.id. Both are in the app's own R.
      id = R.id.date_form_txt;
      // The cast to TextInputEditText happens on assignment, so a view under this id of another
      // class throws ClassCastException rather than reaching the null check.
      TextInputEditText dateFormTxt = rootView.findViewById(id);
      if (dateFormTxt == null) {
        break missingId;
      }

      id = R.id.date_form_txt_error;
      AppCompatTextView dateFormTxtError = rootView.findViewById(id);
      if (dateFormTxtError == null) {
        break missingId;
      }

      id = R.id.date_form_txt_helper;
      AppCompatTextView dateFormTxtHelper = rootView.findViewById(id);
      if (dateFormTxtHelper == null) {
        break missingId;
      }

      id = R.id.date_to_card;
      MaterialCardView dateToCard = rootView.findViewById(id);
      if (dateToCard == null) {
        break missingId;
      }

      id = R.id.date_to_frame;
      LinearLayout dateToFrame = rootView.findViewById(id);
      if (dateToFrame == null) {
        break missingId;
      }

      id = R.id.date_to_txt;
      TextInputEditText dateToTxt = rootView.findViewById(id);
      if (dateToTxt == null) {
        break missingId;
      }

      id = R.id.date_to_txt_error;
      AppCompatTextView dateToTxtError = rootView.findViewById(id);
      if (dateToTxtError == null) {
        break missingId;
      }

      id = R.id.date_to_txt_helper;
      AppCompatTextView dateToTxtHelper = rootView.findViewById(id);
      if (dateToTxtHelper == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      AppCompatTextView headingTxt = rootView.findViewById(id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.preview_challenge_btn;
      MaterialButton previewChallengeBtn = rootView.findViewById(id);
      if (previewChallengeBtn == null) {
        break missingId;
      }

      id = R.id.select_duration_title;
      AppCompatTextView selectDurationTitle = rootView.findViewById(id);
      if (selectDurationTitle == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups succeed. The ConstraintLayout cast
      // throws ClassCastException when bind is handed a tree with a different root type.
      return new FragmentCreateChallengeDurationBinding((ConstraintLayout) rootView, dateFormCard,
          dateFormFrame, dateFormTxt, dateFormTxtError, dateFormTxtHelper, dateToCard, dateToFrame,
          dateToTxt, dateToTxtError, dateToTxtHelper, headingTxt, previewChallengeBtn,
          selectDurationTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id, and concat appends it to
    // the fixed prefix to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
