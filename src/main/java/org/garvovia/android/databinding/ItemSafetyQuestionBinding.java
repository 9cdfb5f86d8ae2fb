/*
 * Gives typed access to the item_safety_question layout: a question text, a RadioGroup, and yes
 * and no RadioButtons under a ConstraintLayout root. An instance is built by going from inflate to
 * bind to the private constructor. bind checks four IDs in a fixed order and throws on the first
 * one absent, so callers never see a null field.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ItemSafetyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroupSafetyQuestions;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final AppCompatTextView txtQuestion;

  /**
   * Reached only from bind, after each view has been checked; the fields are final, so the
   * references cannot change afterwards.
   */
  private ItemSafetyQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroupSafetyQuestions, @NonNull RadioButton radioNo,
      @NonNull RadioButton radioYes, @NonNull AppCompatTextView txtQuestion) {
    this.rootView = rootView;
    this.radioGroupSafetyQuestions = radioGroupSafetyQuestions;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSafetyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSafetyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done separately below, so that bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_safety_question, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSafetyQuestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.radioGroupSafetyQuestions;
      RadioGroup radioGroupSafetyQuestions = rootView.findViewById(id);
      if (radioGroupSafetyQuestions == null) {
        break missingId;
      }

      id = R.id.radioNo;
      RadioButton radioNo = rootView.findViewById(id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = rootView.findViewById(id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      AppCompatTextView txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      return new ItemSafetyQuestionBinding((ConstraintLayout) rootView, radioGroupSafetyQuestions,
          radioNo, radioYes, txtQuestion);
    }
    // If radioYes is absent, radioGroupSafetyQuestions and radioNo have already been found, id is
    // R.id.radioYes, and the exception message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
