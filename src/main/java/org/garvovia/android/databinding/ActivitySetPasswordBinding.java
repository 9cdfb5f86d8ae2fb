/*
 * Holds direct references to the root and eight child views of the activity_set_password layout.
 * Both inflate methods build the view tree and then call bind, and bind can also be called on its
 * own with a tree inflated elsewhere. bind looks up each child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it casts the root to
 * CoordinatorLayout and hands everything to the private constructor, so every instance holds
 * non-null, final references.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final GarvoviaTextLayout ltConfirmPasswordField;

  @NonNull
  public final GarvoviaTextLayout ltPasswordField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvEnterPassword;

  @NonNull
  public final AppCompatTextView tvPolicy;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private ActivitySetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnNextStep, @NonNull GarvoviaTextLayout ltConfirmPasswordField,
      @NonNull GarvoviaTextLayout ltPasswordField, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvEnterPassword,
      @NonNull AppCompatTextView tvPolicy, @NonNull View view2) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.ltConfirmPasswordField = ltConfirmPasswordField;
    this.ltPasswordField = ltPasswordField;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvEnterPassword = tvEnterPassword;
    this.tvPolicy = tvPolicy;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root stays detached and its layout attributes
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's layout params from it
    // without attaching; attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding uses the new root, so the lookups search only this layout's tree and not the
    // parent's other children.
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed check breaks to the code after this labeled block, so the single return inside
    // is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.btnNextStep;
      // findViewById searches this view and its descendants; a view of a different class under
      // this id fails here with ClassCastException, not with the missing-view message.
      MaterialButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.ltConfirmPasswordField;
      GarvoviaTextLayout ltConfirmPasswordField = rootView.findViewById(id);
      if (ltConfirmPasswordField == null) {
        break missingId;
      }

      id = R.id.ltPasswordField;
      GarvoviaTextLayout ltPasswordField = rootView.findViewById(id);
      if (ltPasswordField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvEnterPassword;
      AppCompatTextView tvEnterPassword = rootView.findViewById(id);
      if (tvEnterPassword == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      AppCompatTextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CoordinatorLayout throws ClassCastException
      // only after all eight children were found.
      return new ActivitySetPasswordBinding((CoordinatorLayout) rootView, btnNextStep,
          ltConfirmPasswordField, ltPasswordField, toolbar, toolbarTitle, tvEnterPassword, tvPolicy,
          view2);
    }
    // Reached only through a break, with id still holding the last id tried. If tvPolicy is
    // absent, the six earlier lookups have passed, id equals R.id.tvPolicy, and getResourceName
    // returns its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
