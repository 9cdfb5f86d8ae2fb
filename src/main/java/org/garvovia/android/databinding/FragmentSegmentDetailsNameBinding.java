/*
 * Binds the fragment_segment_details_name layout, whose views include a TextInputEditText, a
 * TextInputLayout, a Next button, a circular image, two labels and an app bar bound through its
 * own binding class. The inflate overloads create the tree and delegate to bind. bind checks eight
 * ids in order, converts the app bar view into its nested binding along the way, and calls the
 * private constructor only when all of them are present. After construction every field is final
 * and non-null, and getRoot returns the CoordinatorLayout at the top of the tree.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.garvovia.android.R;

public final class FragmentSegmentDetailsNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  /**
   * The editor and edtSegmentNameLayout are looked up by separate ids and kept as separate fields.
   */
  @NonNull
  public final TextInputEditText edtSegmentName;

  @NonNull
  public final TextInputLayout edtSegmentNameLayout;

  @NonNull
  public final CircleImageView imgPhoto;

  @NonNull
  public final AppCompatTextView lblSegmentName;

  @NonNull
  public final AppCompatTextView lblSegmentNameLength;

  /**
   * Private, so instances come only from bind, which passes the nested app bar binding rather than
   * its view.
   */
  private FragmentSegmentDetailsNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout constraintLayoutParent,
      @NonNull TextInputEditText edtSegmentName, @NonNull TextInputLayout edtSegmentNameLayout,
      @NonNull CircleImageView imgPhoto, @NonNull AppCompatTextView lblSegmentName,
      @NonNull AppCompatTextView lblSegmentNameLength) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.constraintLayoutParent = constraintLayoutParent;
    this.edtSegmentName = edtSegmentName;
    this.edtSegmentNameLayout = edtSegmentNameLayout;
    this.imgPhoto = imgPhoto;
    this.lblSegmentName = lblSegmentName;
    this.lblSegmentNameLength = lblSegmentNameLength;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentDetailsNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentDetailsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which is what bind expects; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_segment_details_name, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentDetailsNameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Converts the found app bar view into its nested binding before btnNext is looked up, so
      // this call happens even when a later lookup fails.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = rootView.findViewById(id);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.edtSegmentName;
      TextInputEditText edtSegmentName = rootView.findViewById(id);
      if (edtSegmentName == null) {
        break missingId;
      }

      // findViewById is generic, so a view with this id but of the wrong type passes the null
      // check and then fails the implicit cast with ClassCastException.
      id = R.id.edtSegmentNameLayout;
      TextInputLayout edtSegmentNameLayout = rootView.findViewById(id);
      if (edtSegmentNameLayout == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      CircleImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.lblSegmentName;
      AppCompatTextView lblSegmentName = rootView.findViewById(id);
      if (lblSegmentName == null) {
        break missingId;
      }

      id = R.id.lblSegmentNameLength;
      AppCompatTextView lblSegmentNameLength = rootView.findViewById(id);
      if (lblSegmentNameLength == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast to CoordinatorLayout still throws ClassCastException
      // if bind was given a root of another type.
      return new FragmentSegmentDetailsNameBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnNext, constraintLayoutParent, edtSegmentName,
          edtSegmentNameLayout, imgPhoto, lblSegmentName, lblSegmentNameLength);
    }
    // For example, a layout lacking lblSegmentNameLength passes the first seven checks and breaks
    // with id equal to R.id.lblSegmentNameLength, so the exception message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
