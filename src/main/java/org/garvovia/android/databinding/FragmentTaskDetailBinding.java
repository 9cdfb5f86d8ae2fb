/*
 * Holds direct references to the twenty-nine child views of the fragment_task_detail layout under
 * a CoordinatorLayout root. Both inflate overloads produce the root view and pass it to bind. bind
 * resolves every child by id in a fixed order and throws a NullPointerException naming the first
 * id with no match; otherwise it hands all the views to the private constructor. Every field is
 * final and set once, and the root is not stored as a separate public field, so only getRoot
 * reaches it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentTaskDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Buttons, labels and images are public final fields, so callers read them directly, and none
   * can be reassigned after bind.
   */
  @NonNull
  public final MaterialButton btnAddEditComment;

  @NonNull
  public final MaterialButton btnOpenLocationOnMap;

  @NonNull
  public final MaterialButton btnStartSegment;

  @NonNull
  public final CardView cardViewLocation;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final FrameLayout frameComment;

  @NonNull
  public final CardView frameLogo;

  /**
   * Typed as plain View, so only View methods are available without a cast; bind accepts a view of
   * any class under R.id.header_background.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackground;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackgroundOverlay;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgQuote;

  @NonNull
  public final TextView lblComment;

  @NonNull
  public final TextView lblCommentDesc;

  @NonNull
  public final TextView lblPickupLocation;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblStatusDesc;

  /**
   * The binding keeps only this FrameLayout container found under R.id.map_fragment, not whatever
   * is later placed inside it.
   */
  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final RadioButton radioDone;

  /**
   * The group and the radio buttons are bound as separate fields; the binding does not record
   * which buttons belong to the group, so callers compare the group's checked id with the buttons
   * themselves.
   */
  @NonNull
  public final RadioGroup radioGroupStatus;

  @NonNull
  public final RadioButton radioSkipped;

  @NonNull
  public final RadioButton radioToDo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtComment;

  @NonNull
  public final TextView txtMainHeading;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtStartSegment;

  @NonNull
  public final TextView txtSubHeading;

  /**
   * Parameters are positional and follow field order; many share a type, such as the TextView
   * labels, so swapping two arguments still compiles but binds the wrong view.
   */
  private FragmentTaskDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAddEditComment, @NonNull MaterialButton btnOpenLocationOnMap,
      @NonNull MaterialButton btnStartSegment, @NonNull CardView cardViewLocation,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull FrameLayout frameComment,
      @NonNull CardView frameLogo, @NonNull View headerBackground,
      @NonNull AppCompatImageView imageviewHeaderBackground,
      @NonNull AppCompatImageView imageviewHeaderBackgroundOverlay,
      @NonNull AppCompatImageView imgLogo, @NonNull AppCompatImageView imgQuote,
      @NonNull TextView lblComment, @NonNull TextView lblCommentDesc,
      @NonNull TextView lblPickupLocation, @NonNull TextView lblStatus,
      @NonNull TextView lblStatusDesc, @NonNull FrameLayout mapFragment,
      @NonNull RadioButton radioDone, @NonNull RadioGroup radioGroupStatus,
      @NonNull RadioButton radioSkipped, @NonNull RadioButton radioToDo,
      @NonNull ScrollView scrollview, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtComment, @NonNull TextView txtMainHeading,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtStartSegment,
      @NonNull TextView txtSubHeading) {
    // Pure assignment with no checks; bind has already ruled out null for every argument.
    this.rootView = rootView;
    this.btnAddEditComment = btnAddEditComment;
    this.btnOpenLocationOnMap = btnOpenLocationOnMap;
    this.btnStartSegment = btnStartSegment;
    this.cardViewLocation = cardViewLocation;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.frameComment = frameComment;
    this.frameLogo = frameLogo;
    this.headerBackground = headerBackground;
    this.imageviewHeaderBackground = imageviewHeaderBackground;
    this.imageviewHeaderBackgroundOverlay = imageviewHeaderBackgroundOverlay;
    this.imgLogo = imgLogo;
    this.imgQuote = imgQuote;
    this.lblComment = lblComment;
    this.lblCommentDesc = lblCommentDesc;
    this.lblPickupLocation = lblPickupLocation;
    this.lblStatus = lblStatus;
    this.lblStatusDesc = lblStatusDesc;
    this.mapFragment = mapFragment;
    this.radioDone = radioDone;
    this.radioGroupStatus = radioGroupStatus;
    this.radioSkipped = radioSkipped;
    this.radioToDo = radioToDo;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.txtComment = txtComment;
    this.txtMainHeading = txtMainHeading;
    this.txtName = txtName;
    this.txtStartSegment = txtStartSegment;
    this.txtSubHeading = txtSubHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was passed to bind, the same object on every call.
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to build layout params here; when attachToParent is true, parent must be
    // non-null because it is dereferenced on the next line.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // missing: with both btnStartSegment and toolbar absent, the message names btnStartSegment.
      id = R.id.btnAddEditComment;
      // findViewById returns the type of the assigned variable, so a view of an incompatible class
      // under this id throws ClassCastException instead of reaching the missing-view path.
      MaterialButton btnAddEditComment = rootView.findViewById(id);
      if (btnAddEditComment == null) {
        break missingId;
      }

      id = R.id.btnOpenLocationOnMap;
      MaterialButton btnOpenLocationOnMap = rootView.findViewById(id);
      if (btnOpenLocationOnMap == null) {
        break missingId;
      }

      id = R.id.btnStartSegment;
      MaterialButton btnStartSegment = rootView.findViewById(id);
      if (btnStartSegment == null) {
        break missingId;
      }

      id = R.id.cardViewLocation;
      CardView cardViewLocation = rootView.findViewById(id);
      if (cardViewLocation == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = rootView.findViewById(id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.frameComment;
      FrameLayout frameComment = rootView.findViewById(id);
      if (frameComment == null) {
        break missingId;
      }

      id = R.id.frameLogo;
      CardView frameLogo = rootView.findViewById(id);
      if (frameLogo == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so only the id's presence matters
      // here, not how deeply the view sits in the layout.
      id = R.id.header_background;
      View headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.imageview_header_background;
      AppCompatImageView imageviewHeaderBackground = rootView.findViewById(id);
      if (imageviewHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_overlay;
      AppCompatImageView imageviewHeaderBackgroundOverlay = rootView.findViewById(id);
      if (imageviewHeaderBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgQuote;
      AppCompatImageView imgQuote = rootView.findViewById(id);
      if (imgQuote == null) {
        break missingId;
      }

      id = R.id.lblComment;
      TextView lblComment = rootView.findViewById(id);
      if (lblComment == null) {
        break missingId;
      }

      id = R.id.lblCommentDesc;
      TextView lblCommentDesc = rootView.findViewById(id);
      if (lblCommentDesc == null) {
        break missingId;
      }

      id = R.id.lblPickupLocation;
      TextView lblPickupLocation = rootView.findViewById(id);
      if (lblPickupLocation == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblStatusDesc;
      TextView lblStatusDesc = rootView.findViewById(id);
      if (lblStatusDesc == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FrameLayout mapFragment = rootView.findViewById(id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.radioDone;
      RadioButton radioDone = rootView.findViewById(id);
      if (radioDone == null) {
        break missingId;
      }

      // Looked up after radioDone and before the other two buttons, following field order rather
      // than the layout's nesting.
      id = R.id.radioGroupStatus;
      RadioGroup radioGroupStatus = rootView.findViewById(id);
      if (radioGroupStatus == null) {
        break missingId;
      }

      id = R.id.radioSkipped;
      RadioButton radioSkipped = rootView.findViewById(id);
      if (radioSkipped == null) {
        break missingId;
      }

      id = R.id.radioToDo;
      RadioButton radioToDo = rootView.findViewById(id);
      if (radioToDo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // The variable is the androidx.appcompat Toolbar, so a framework android.widget.Toolbar
      // under this id would fail the typed assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtComment;
      AppCompatTextView txtComment = rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtMainHeading;
      TextView txtMainHeading = rootView.findViewById(id);
      if (txtMainHeading == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStartSegment;
      AppCompatTextView txtStartSegment = rootView.findViewById(id);
      if (txtStartSegment == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, all twenty-nine children exist and the
      // constructor below receives no null.
      id = R.id.txtSubHeading;
      TextView txtSubHeading = rootView.findViewById(id);
      if (txtSubHeading == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // CoordinatorLayout surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentTaskDetailBinding((CoordinatorLayout) rootView, btnAddEditComment,
          btnOpenLocationOnMap, btnStartSegment, cardViewLocation, constraintLayoutCamera,
          frameComment, frameLogo, headerBackground, imageviewHeaderBackground,
          imageviewHeaderBackgroundOverlay, imgLogo, imgQuote, lblComment, lblCommentDesc,
          lblPickupLocation, lblStatus, lblStatusDesc, mapFragment, radioDone, radioGroupStatus,
          radioSkipped, radioToDo, scrollview, toolbar, txtComment, txtMainHeading, txtName,
          txtStartSegment, txtSubHeading);
    }
    // Reached only through a break; id still holds the failed lookup, for example
    // R.id.radioSkipped if that search returned null, and getResourceName turns it into
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
