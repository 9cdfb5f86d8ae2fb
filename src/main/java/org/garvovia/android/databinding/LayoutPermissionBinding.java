/*
 * Binds a material button and three AppCompat text views from layout_permission under a
 * ConstraintLayout root. Callers get an instance through inflate, which creates the tree and
 * optionally attaches it before calling bind, or by calling bind on an existing tree. bind
 * resolves the children one by one and throws on the first absent ID, so every public field of a
 * returned binding is set.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class LayoutPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAllowAccess;

  /**
   * Although named as a button, this is an AppCompatTextView, so click handling is attached to it
   * as to any other view.
   */
  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView textviewMessage;

  @NonNull
  public final AppCompatTextView textviewTitle;

  private LayoutPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAllowAccess, @NonNull AppCompatTextView buttonCancel,
      @NonNull AppCompatTextView textviewMessage, @NonNull AppCompatTextView textviewTitle) {
    this.rootView = rootView;
    this.buttonAllowAccess = buttonAllowAccess;
    this.buttonCancel = buttonCancel;
    this.textviewMessage = textviewMessage;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets the method return the layout's own
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.layout_permission, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button_allow_access, button_cancel, textview_message, textview_title. id holds
    // the one in progress so the message reports the first one missing.
    missingId: {
      id = R.id.button_allow_access;
      MaterialButton buttonAllowAccess = rootView.findViewById(R.id.button_allow_access);
      if (buttonAllowAccess == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      AppCompatTextView buttonCancel = rootView.findViewById(R.id.button_cancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.textview_message;
      AppCompatTextView textviewMessage = rootView.findViewById(R.id.textview_message);
      if (textviewMessage == null) {
        break missingId;
      }

      id = R.id.textview_title;
      AppCompatTextView textviewTitle = rootView.findViewById(R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      return new LayoutPermissionBinding((ConstraintLayout) rootView, buttonAllowAccess,
          buttonCancel, textviewMessage, textviewTitle);
    }
    // The message carries the resource name of the missing view, for example textview_title,
    // rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
