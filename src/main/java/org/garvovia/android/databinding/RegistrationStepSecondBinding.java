/*
 * Binds the second registration step: a ScrollView holding a next button, a hint label, full-name
 * and user-name text layouts, a heading text view and a plain View. bind checks the six ids one
 * after another and, when all exist, returns them with the root. The first absent id ends the
 * process with a NullPointerException. RegisterWizardMainBinding calls bind on the view found
 * under stepSecond.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

  public final class RegistrationStepSecondBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Shares the btnStepNext id with the first and third steps. Each bind searches only within the
     * root it is given, so in the wizard the three buttons resolve separately.
     */
    @NonNull
    public final MaterialButton btnStepNext;

    @NonNull
    public final AppCompatTextView lblFullNameHint;

    @NonNull
    public final GarvoviaTextLayout ltFullNameField;

    @NonNull
    public final GarvoviaTextLayout ltUserNameField;

    @NonNull
    public final AppCompatTextView tvEnterName;

    /**
     * Its id is view, and the lookup accepts a View of any type under it.
     */
    @NonNull
    public final View view;

    private RegistrationStepSecondBinding(@NonNull ScrollView rootView,
        @NonNull MaterialButton btnStepNext, @NonNull AppCompatTextView lblFullNameHint,
        @NonNull GarvoviaTextLayout ltFullNameField, @NonNull GarvoviaTextLayout ltUserNameField,
        @NonNull AppCompatTextView tvEnterName, @NonNull View view) {
      this.rootView = rootView;
      this.btnStepNext = btnStepNext;
      this.lblFullNameHint = lblFullNameHint;
      this.ltFullNameField = ltFullNameField;
      this.ltUserNameField = ltUserNameField;
      this.tvEnterName = tvEnterName;
      this.view = view;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
      return rootView;
    }

    @NonNull
    public static RegistrationStepSecondBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationStepSecondBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated against parent only to obtain layout params; attaching waits for the
      // explicit addView below.
      View root = inflater.inflate(R.layout.registration_step_second, parent, false);
      if (attachToParent) {
        // A true attachToParent with a null parent makes this call throw NullPointerException.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RegistrationStepSecondBinding bind(@NonNull View rootView) {
      int id;
      // Order matters for the error text: if both lblFullNameHint and tvEnterName are missing, the
      // message names lblFullNameHint, because the loop of checks stops at the first null.
      missingId: {
        id = R.id.btnStepNext;
        MaterialButton btnStepNext = rootView.findViewById(R.id.btnStepNext);
        if (btnStepNext == null) {
          break missingId;
        }

        id = R.id.lblFullNameHint;
        AppCompatTextView lblFullNameHint = rootView.findViewById(R.id.lblFullNameHint);
        if (lblFullNameHint == null) {
          break missingId;
        }

        id = R.id.ltFullNameField;
        GarvoviaTextLayout ltFullNameField = rootView.findViewById(R.id.ltFullNameField);
        if (ltFullNameField == null) {
          break missingId;
        }

        id = R.id.ltUserNameField;
        GarvoviaTextLayout ltUserNameField = rootView.findViewById(R.id.ltUserNameField);
        if (ltUserNameField == null) {
          break missingId;
        }

        id = R.id.tvEnterName;
        AppCompatTextView tvEnterName = rootView.findViewById(R.id.tvEnterName);
        if (tvEnterName == null) {
          break missingId;
        }

        id = R.id.view;
        View view = rootView.findViewById(R.id.view);
        if (view == null) {
          break missingId;
        }

        // Throws ClassCastException if the root passed to bind is not a ScrollView.
        return new RegistrationStepSecondBinding((ScrollView) rootView, btnStepNext,
            lblFullNameHint, ltFullNameField, ltUserNameField, tvEnterName, view);
      }
      // Reached only through break, with id holding the failed lookup; the message is the fixed
      // prefix joined to the package:id/name string.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
