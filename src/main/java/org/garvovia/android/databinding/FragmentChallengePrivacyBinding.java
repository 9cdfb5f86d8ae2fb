/*
 * Gives typed access to the views of the fragment_challenge_privacy layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind. bind looks up ten required children by ID
 * in a fixed order and builds the binding only when all ten are found. Otherwise it throws with
 * the resource name of the first missing ID. Instances hold only these final references and are
 * created only through bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

/**
 * The public fields are fixed at construction, so they keep pointing at the views of the tree that
 * was bound even after that tree is detached.
 */
public final class FragmentChallengePrivacyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CardView cardViewPrivate;

  @NonNull
  public final CardView cardViewPublic;

  @NonNull
  public final AppCompatTextView headingPrivate;

  @NonNull
  public final AppCompatTextView headingPublic;

  @NonNull
  public final AppCompatTextView headingTxt;

  @NonNull
  public final AppCompatImageView imgPrivateSelection;

  @NonNull
  public final AppCompatImageView imgPublicSelection;

  @NonNull
  public final AppCompatTextView labelPrivateDescription;

  @NonNull
  public final AppCompatTextView labelPublicDescription;

  /**
   * Private, so every instance comes from bind with all ten views already checked for null.
   */
  private FragmentChallengePrivacyBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnNext, @NonNull CardView cardViewPrivate,
      @NonNull CardView cardViewPublic, @NonNull AppCompatTextView headingPrivate,
      @NonNull AppCompatTextView headingPublic, @NonNull AppCompatTextView headingTxt,
      @NonNull AppCompatImageView imgPrivateSelection, @NonNull AppCompatImageView imgPublicSelection,
      @NonNull AppCompatTextView labelPrivateDescription,
      @NonNull AppCompatTextView labelPublicDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardViewPrivate = cardViewPrivate;
    this.cardViewPublic = cardViewPublic;
    this.headingPrivate = headingPrivate;
    this.headingPublic = headingPublic;
    this.headingTxt = headingTxt;
    this.imgPrivateSelection = imgPrivateSelection;
    this.imgPublicSelection = imgPublicSelection;
    this.labelPrivateDescription = labelPrivateDescription;
    this.labelPublicDescription = labelPublicDescription;
  }

  /**
   * Returns the root as NestedScrollView rather than plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false; a non-null parent only provides layout params, and the
    // explicit addView below attaches it. attachToParent true with a null parent cannot work,
    // because addView is called on the parent.
    View root = inflater.inflate(R.layout.fragment_challenge_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengePrivacyBinding bind(@NonNull View rootView) {
    // Set before each search, so when the block is left early it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findViewById covers the root and all of its descendants and returns null for an unknown
      // ID; a view of the wrong class fails with ClassCastException at the assignment.
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardViewPrivate;
      CardView cardViewPrivate = rootView.findViewById(id);
      if (cardViewPrivate == null) {
        break missingId;
      }

      id = R.id.cardViewPublic;
      CardView cardViewPublic = rootView.findViewById(id);
      if (cardViewPublic == null) {
        break missingId;
      }

      id = R.id.headingPrivate;
      AppCompatTextView headingPrivate = rootView.findViewById(id);
      if (headingPrivate == null) {
        break missingId;
      }

      id = R.id.headingPublic;
      AppCompatTextView headingPublic = rootView.findViewById(id);
      if (headingPublic == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      AppCompatTextView headingTxt = rootView.findViewById(id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.imgPrivateSelection;
      AppCompatImageView imgPrivateSelection = rootView.findViewById(id);
      if (imgPrivateSelection == null) {
        break missingId;
      }

      id = R.id.imgPublicSelection;
      AppCompatImageView imgPublicSelection = rootView.findViewById(id);
      if (imgPublicSelection == null) {
        break missingId;
      }

      id = R.id.labelPrivateDescription;
      AppCompatTextView labelPrivateDescription = rootView.findViewById(id);
      if (labelPrivateDescription == null) {
        break missingId;
      }

      id = R.id.labelPublicDescription;
      AppCompatTextView labelPublicDescription = rootView.findViewById(id);
      if (labelPublicDescription == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a NestedScrollView, even
      // when all ten children were found.
      return new FragmentChallengePrivacyBinding((NestedScrollView) rootView, btnNext,
          cardViewPrivate, cardViewPublic, headingPrivate, headingPublic, headingTxt,
          imgPrivateSelection, imgPublicSelection, labelPrivateDescription, labelPublicDescription);
    }
    // Reached only through a break. The numeric ID becomes its resource name for the message, and
    // the error reports a single view: the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
