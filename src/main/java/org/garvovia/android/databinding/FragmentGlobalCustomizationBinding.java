/*
 * Binds the fragment_global_customization layout, whose root is a ConstraintLayout containing a
 * ScrollView, a card, image and text views, two MaterialButtons and a GarvoviaTextLayout. inflate
 * creates the tree and hands its root to bind. bind resolves fourteen views by id in a fixed order
 * and throws on the first one that is missing. The root is exposed twice, through getRoot and
 * through rootMainContainer, and both refer to the same object. Apart from these final view
 * references the binding keeps no state.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class FragmentGlobalCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView challengeTitle;

  @NonNull
  public final LinearLayout challengeTitleLabel;

  @NonNull
  public final GarvoviaTextLayout challengeTitleTxt;

  @NonNull
  public final AppCompatTextView changeImage;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final AppCompatTextView headingTxt;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatTextView labelChallImage;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final MaterialButton nextbtn2;

  /**
   * Not looked up: bind assigns the root view itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootMainContainer;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final MaterialButton selectImageBtn;

  @NonNull
  public final CardView userCard;

  private FragmentGlobalCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView challengeTitle, @NonNull LinearLayout challengeTitleLabel,
      @NonNull GarvoviaTextLayout challengeTitleTxt, @NonNull AppCompatTextView changeImage,
      @NonNull AppCompatTextView fileName, @NonNull AppCompatTextView headingTxt,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView info,
      @NonNull AppCompatTextView labelChallImage, @NonNull LinearLayout mainContainer,
      @NonNull MaterialButton nextbtn2, @NonNull ConstraintLayout rootMainContainer,
      @NonNull ScrollView scrollview, @NonNull MaterialButton selectImageBtn,
      @NonNull CardView userCard) {
    this.rootView = rootView;
    this.challengeTitle = challengeTitle;
    this.challengeTitleLabel = challengeTitleLabel;
    this.challengeTitleTxt = challengeTitleTxt;
    this.changeImage = changeImage;
    this.fileName = fileName;
    this.headingTxt = headingTxt;
    this.image = image;
    this.info = info;
    this.labelChallImage = labelChallImage;
    this.mainContainer = mainContainer;
    this.nextbtn2 = nextbtn2;
    this.rootMainContainer = rootMainContainer;
    this.scrollview = scrollview;
    this.selectImageBtn = selectImageBtn;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, and attaching happens explicitly when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_global_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalCustomizationBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, if challenge_title_txt is
    // absent, the first two views are found, the third lookup returns null, and the message names
    // challenge_title_txt.
    missingId: {
      id = R.id.challenge_title;
      AppCompatTextView challengeTitle = rootView.findViewById(id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.challenge_title_label;
      LinearLayout challengeTitleLabel = rootView.findViewById(id);
      if (challengeTitleLabel == null) {
        break missingId;
      }

      id = R.id.challenge_title_txt;
      GarvoviaTextLayout challengeTitleTxt = rootView.findViewById(id);
      if (challengeTitleTxt == null) {
        break missingId;
      }

      id = R.id.change_image;
      AppCompatTextView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.file_name;
      AppCompatTextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.headingTxt;
      AppCompatTextView headingTxt = rootView.findViewById(id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's, so only a view carrying that
      // library id matches. It is still required, and if it is missing, binding throws like the
      // other lookups.
      id = com.mukesh.R.id.info;
      AppCompatImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label_chall_image;
      AppCompatTextView labelChallImage = rootView.findViewById(id);
      if (labelChallImage == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nextbtn2;
      MaterialButton nextbtn2 = rootView.findViewById(id);
      if (nextbtn2 == null) {
        break missingId;
      }

      // The root is taken without a lookup or null check. The cast throws ClassCastException as
      // soon as bind receives anything other than a ConstraintLayout, before the remaining lookups
      // run.
      ConstraintLayout rootMainContainer = (ConstraintLayout) rootView;

      // Found under the root, so the scrolling area here is a child view rather than the root
      // itself.
      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.select_image_btn;
      MaterialButton selectImageBtn = rootView.findViewById(id);
      if (selectImageBtn == null) {
        break missingId;
      }

      id = R.id.user_card;
      CardView userCard = rootView.findViewById(id);
      if (userCard == null) {
        break missingId;
      }

      // rootView is cast again here. The earlier cast for rootMainContainer already guarantees
      // this one succeeds, and both constructor arguments are the same object.
      return new FragmentGlobalCustomizationBinding((ConstraintLayout) rootView, challengeTitle,
          challengeTitleLabel, challengeTitleTxt, changeImage, fileName, headingTxt, image, info,
          labelChallImage, mainContainer, nextbtn2, rootMainContainer, scrollview, selectImageBtn,
          userCard);
    }
    // Turns the failed id into its resource name, so the message reads like Missing required view
    // with ID: followed by the package and id/user_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
