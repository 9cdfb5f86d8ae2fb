/*
 * Gives typed, non-null handles to the views of the fragment_customization layout, so callers need
 * no per-view lookups. Either inflate overload creates the layout and hands its root to bind. A
 * caller may also pass an already inflated root to bind directly. bind resolves the eighteen child
 * IDs in a fixed order and builds the holder through the private constructor. getRoot returns the
 * top NestedScrollView so a fragment can place it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing which layout it holds.
 */
public final class FragmentCustomizationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to NestedScrollView before storing it, so a layout whose root
   * has another type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox blueCheck;

  @NonNull
  public final AppCompatTextView challengeTitleLabel;

  @NonNull
  public final GarvoviaTextLayout challengeTitleTxt;

  @NonNull
  public final LinearLayout checkboxes;

  @NonNull
  public final AppCompatCheckBox darkBlueCheck;

  @NonNull
  public final AppCompatTextView headerBackground;

  @NonNull
  public final AppCompatTextView headingTxt;

  @NonNull
  public final AppCompatImageView info;

  @NonNull
  public final AppCompatTextView labelTheme;

  @NonNull
  public final ImageView logoFrame;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialButton nextbtn2;

  /**
   * Declared as plain View, so only View methods are reachable without a cast, and the lookup in
   * bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View placeholderTxt1;

  @NonNull
  public final View placeholderTxt2;

  @NonNull
  public final AppCompatCheckBox redCheck;

  @NonNull
  public final LinearLayout selectThemeLabel;

  @NonNull
  public final CardView userCard;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private FragmentCustomizationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox blueCheck, @NonNull AppCompatTextView challengeTitleLabel,
      @NonNull GarvoviaTextLayout challengeTitleTxt, @NonNull LinearLayout checkboxes,
      @NonNull AppCompatCheckBox darkBlueCheck, @NonNull AppCompatTextView headerBackground,
      @NonNull AppCompatTextView headingTxt, @NonNull AppCompatImageView info,
      @NonNull AppCompatTextView labelTheme, @NonNull ImageView logoFrame,
      @NonNull ConstraintLayout mainContainer, @NonNull MaterialButton nextbtn2,
      @NonNull View placeholderTxt1, @NonNull View placeholderTxt2,
      @NonNull AppCompatCheckBox redCheck, @NonNull LinearLayout selectThemeLabel,
      @NonNull CardView userCard, @NonNull TextView userName) {
    this.rootView = rootView;
    this.blueCheck = blueCheck;
    this.challengeTitleLabel = challengeTitleLabel;
    this.challengeTitleTxt = challengeTitleTxt;
    this.checkboxes = checkboxes;
    this.darkBlueCheck = darkBlueCheck;
    this.headerBackground = headerBackground;
    this.headingTxt = headingTxt;
    this.info = info;
    this.labelTheme = labelTheme;
    this.logoFrame = logoFrame;
    this.mainContainer = mainContainer;
    this.nextbtn2 = nextbtn2;
    this.placeholderTxt1 = placeholderTxt1;
    this.placeholderTxt2 = placeholderTxt2;
    this.redCheck = redCheck;
    this.selectThemeLabel = selectThemeLabel;
    this.userCard = userCard;
    this.userName = userName;
  }

  /**
   * The covariant return type gives callers the NestedScrollView directly, with no cast from View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build LayoutParams from, so the root's
   * layout_ attributes take effect only once the view is added to a container.
   */
  @NonNull
  public static FragmentCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root rather than the
    // parent; attaching is done separately below. A non-null parent still lets the inflater derive
    // the root's LayoutParams from the parent's type.
    View root = inflater.inflate(R.layout.fragment_customization, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking any required ID fails here too.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizationBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each search so that after a break it names the view that was not
    // found. For example, if blue_check exists but challenge_title_label does not, the block exits
    // with id equal to R.id.challenge_title_label, and no later ID is checked.
    missingId: {
      id = R.id.blue_check;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. The result is assigned to the declared type without a check, so a view of another
      // class under this ID throws ClassCastException.
      AppCompatCheckBox blueCheck = rootView.findViewById(id);
      if (blueCheck == null) {
        break missingId;
      }

      id = R.id.challenge_title_label;
      AppCompatTextView challengeTitleLabel = rootView.findViewById(id);
      if (challengeTitleLabel == null) {
        break missingId;
      }

      id = R.id.challenge_title_txt;
      GarvoviaTextLayout challengeTitleTxt = rootView.findViewById(id);
      if (challengeTitleTxt == null) {
        break missingId;
      }

      id = R.id.checkboxes;
      LinearLayout checkboxes = rootView.findViewById(id);
      if (checkboxes == null) {
        break missingId;
      }

      id = R.id.dark_blue_check;
      AppCompatCheckBox darkBlueCheck = rootView.findViewById(id);
      if (darkBlueCheck == null) {
        break missingId;
      }

      id = R.id.header_background;
      AppCompatTextView headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      AppCompatTextView headingTxt = rootView.findViewById(id);
      if (headingTxt == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported one.
      id = org.garvovia.android.R.id.info;
      AppCompatImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label_theme;
      AppCompatTextView labelTheme = rootView.findViewById(id);
      if (labelTheme == null) {
        break missingId;
      }

      id = R.id.logoFrame;
      ImageView logoFrame = rootView.findViewById(id);
      if (logoFrame == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nextbtn2;
      MaterialButton nextbtn2 = rootView.findViewById(id);
      if (nextbtn2 == null) {
        break missingId;
      }

      id = R.id.placeholder_txt_1;
      View placeholderTxt1 = rootView.findViewById(id);
      if (placeholderTxt1 == null) {
        break missingId;
      }

      id = R.id.placeholder_txt_2;
      View placeholderTxt2 = rootView.findViewById(id);
      if (placeholderTxt2 == null) {
        break missingId;
      }

      id = R.id.red_check;
      AppCompatCheckBox redCheck = rootView.findViewById(id);
      if (redCheck == null) {
        break missingId;
      }

      id = R.id.select_theme_label;
      LinearLayout selectThemeLabel = rootView.findViewById(id);
      if (selectThemeLabel == null) {
        break missingId;
      }

      id = R.id.user_card;
      CardView userCard = rootView.findViewById(id);
      if (userCard == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded, so none of the arguments is null.
      return new FragmentCustomizationBinding((NestedScrollView) rootView, blueCheck,
          challengeTitleLabel, challengeTitleTxt, checkboxes, darkBlueCheck, headerBackground,
          headingTxt, info, labelTheme, logoFrame, mainContainer, nextbtn2, placeholderTxt1,
          placeholderTxt2, redCheck, selectThemeLabel, userCard, userName);
    }
    // Reached only through a break. id still holds the first missing ID, which getResourceName
    // turns into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
