/*
 * Gives typed, final references to the fourteen child views of the fragment_facebook_account
 * layout and to its ScrollView root, so callers avoid repeated findViewById lookups. Callers get
 * an instance from one of the two inflate methods, which inflate the layout and hand its root to
 * bind, or they call bind directly on a view tree that is already inflated. bind looks up each
 * required view by id and stops at the first one it cannot find, throwing an exception. Otherwise
 * it passes all of them to the private constructor. The object holds no other state, and getRoot
 * returns the view to display.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class FragmentFacebookAccountBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to ScrollView. The public view
   * fields were all found by searching it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final AppCompatCheckBox checkboxNewsLetter;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgUserProfilePhoto;

  @NonNull
  public final LinearLayout linearNewsLetter;

  @NonNull
  public final GarvoviaTextLayout ltDisplayNameInput;

  @NonNull
  public final GarvoviaTextLayout ltEmailTextInput;

  @NonNull
  public final GarvoviaTextLayout ltFullNameInput;

  @NonNull
  public final AppCompatTextView textViewProfileTitle;

  @NonNull
  public final AppCompatTextView tvDisplayName;

  @NonNull
  public final AppCompatTextView tvEmailAddress;

  @NonNull
  public final AppCompatTextView tvFbDetail;

  @NonNull
  public final AppCompatTextView tvFullName;

  @NonNull
  public final AppCompatTextView txtHeading;

  /**
   * Reachable only through bind, which checks each view before calling it, and each field is
   * assigned once here.
   */
  private FragmentFacebookAccountBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnNextStep, @NonNull AppCompatCheckBox checkboxNewsLetter,
      @NonNull AppCompatImageView imgFacebook, @NonNull AppCompatImageView imgUserProfilePhoto,
      @NonNull LinearLayout linearNewsLetter, @NonNull GarvoviaTextLayout ltDisplayNameInput,
      @NonNull GarvoviaTextLayout ltEmailTextInput, @NonNull GarvoviaTextLayout ltFullNameInput,
      @NonNull AppCompatTextView textViewProfileTitle, @NonNull AppCompatTextView tvDisplayName,
      @NonNull AppCompatTextView tvEmailAddress, @NonNull AppCompatTextView tvFbDetail,
      @NonNull AppCompatTextView tvFullName, @NonNull AppCompatTextView txtHeading) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.checkboxNewsLetter = checkboxNewsLetter;
    this.imgFacebook = imgFacebook;
    this.imgUserProfilePhoto = imgUserProfilePhoto;
    this.linearNewsLetter = linearNewsLetter;
    this.ltDisplayNameInput = ltDisplayNameInput;
    this.ltEmailTextInput = ltEmailTextInput;
    this.ltFullNameInput = ltFullNameInput;
    this.textViewProfileTitle = textViewProfileTitle;
    this.tvDisplayName = tvDisplayName;
    this.tvEmailAddress = tvEmailAddress;
    this.tvFbDetail = tvFbDetail;
    this.tvFullName = tvFullName;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the root is not attached anywhere.
   */
  @NonNull
  public static FragmentFacebookAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root. attachToRoot is
    // false, so the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_facebook_account, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because otherwise addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first required view that cannot be found, in the order below. A layout
   * missing several ids reports only the earliest one.
   */
  @NonNull
  public static FragmentFacebookAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break in this labeled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.btnNextStep;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type on assignment. A view that has this id but an incompatible class throws
      // ClassCastException instead of yielding null.
      MaterialButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.checkboxNewsLetter;
      AppCompatCheckBox checkboxNewsLetter = rootView.findViewById(id);
      if (checkboxNewsLetter == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      AppCompatImageView imgFacebook = rootView.findViewById(id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgUserProfilePhoto;
      AppCompatImageView imgUserProfilePhoto = rootView.findViewById(id);
      if (imgUserProfilePhoto == null) {
        break missingId;
      }

      id = R.id.linearNewsLetter;
      LinearLayout linearNewsLetter = rootView.findViewById(id);
      if (linearNewsLetter == null) {
        break missingId;
      }

      id = R.id.ltDisplayNameInput;
      GarvoviaTextLayout ltDisplayNameInput = rootView.findViewById(id);
      if (ltDisplayNameInput == null) {
        break missingId;
      }

      id = R.id.ltEmailTextInput;
      GarvoviaTextLayout ltEmailTextInput = rootView.findViewById(id);
      if (ltEmailTextInput == null) {
        break missingId;
      }

      id = R.id.ltFullNameInput;
      GarvoviaTextLayout ltFullNameInput = rootView.findViewById(id);
      if (ltFullNameInput == null) {
        break missingId;
      }

      id = R.id.textView_profile_title;
      AppCompatTextView textViewProfileTitle = rootView.findViewById(id);
      if (textViewProfileTitle == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      AppCompatTextView tvDisplayName = rootView.findViewById(id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      AppCompatTextView tvEmailAddress = rootView.findViewById(id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvFbDetail;
      AppCompatTextView tvFbDetail = rootView.findViewById(id);
      if (tvFbDetail == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      AppCompatTextView tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // bind was given a view that is not a ScrollView.
      return new FragmentFacebookAccountBinding((ScrollView) rootView, btnNextStep,
          checkboxNewsLetter, imgFacebook, imgUserProfilePhoto, linearNewsLetter,
          ltDisplayNameInput, ltEmailTextInput, ltFullNameInput, textViewProfileTitle,
          tvDisplayName, tvEmailAddress, tvFbDetail, tvFullName, txtHeading);
    }
    // getResourceName gives the full package:type/entry form. For example, if tvFbDetail is
    // absent, the message ends in id/tvFbDetail after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
