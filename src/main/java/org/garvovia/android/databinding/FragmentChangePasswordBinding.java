/*
 * Both inflate overloads inflate fragment_change_password and hand the root to bind. bind checks
 * seven required IDs in a fixed order, then either builds the binding or throws with the resource
 * name of the first missing ID.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

/**
 * Holds typed view references for fragment_change_password, with a ScrollView as root. The three
 * password fields are GarvoviaTextLayout instances, looked up by ID like any other view.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GarvoviaTextLayout confirmPasswordField;

  @NonNull
  public final MaterialButton nextbtn;

  @NonNull
  public final GarvoviaTextLayout oldPasswordField;

  @NonNull
  public final GarvoviaTextLayout passwordField;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view2;

  /**
   * Private; only bind calls it, after each of the seven lookups has returned a non-null view.
   */
  private FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull GarvoviaTextLayout confirmPasswordField, @NonNull MaterialButton nextbtn,
      @NonNull GarvoviaTextLayout oldPasswordField, @NonNull GarvoviaTextLayout passwordField,
      @NonNull TextView policy, @NonNull TextView textView, @NonNull View view2) {
    this.rootView = rootView;
    this.confirmPasswordField = confirmPasswordField;
    this.nextbtn = nextbtn;
    this.oldPasswordField = oldPasswordField;
    this.passwordField = passwordField;
    this.policy = policy;
    this.textView = textView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: a non-null parent only supplies layout params, and addView
    // below performs the attach. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it holding the ID that failed.
    int id;
    missingId: {
      id = R.id.confirm_password_field;
      // findViewById returns null if the ID is absent from the tree; a view of another class
      // throws ClassCastException at the assignment.
      GarvoviaTextLayout confirmPasswordField = rootView.findViewById(id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      MaterialButton nextbtn = rootView.findViewById(id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.old_password_field;
      GarvoviaTextLayout oldPasswordField = rootView.findViewById(id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = R.id.password_field;
      GarvoviaTextLayout passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view2;
      // Because the lookup is typed as View, any view class with this ID satisfies it.
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new FragmentChangePasswordBinding((ScrollView) rootView, confirmPasswordField, nextbtn,
          oldPasswordField, passwordField, policy, textView, view2);
    }
    // Only reached through a break. It reports the resource name of the first missing ID in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
