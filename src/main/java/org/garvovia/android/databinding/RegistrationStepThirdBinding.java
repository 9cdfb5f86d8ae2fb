/*
 * Binds the third registration step: a ScrollView with a next button, password and
 * confirm-password text layouts, a policy text view, a heading and a plain View. inflate creates
 * the tree and passes it to bind. bind looks up the six children in a fixed order and wraps them
 * with the root. RegisterWizardMainBinding reuses bind on the view found under stepThird, so both
 * paths give the same structure.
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

  public final class RegistrationStepThirdBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnStepNext;

    /**
     * Looked up before ltPasswordField, so if both are missing the error names
     * ltConfirmPasswordField.
     */
    @NonNull
    public final GarvoviaTextLayout ltConfirmPasswordField;

    /**
     * Must be a GarvoviaTextLayout or a subclass; a different widget under this id fails with
     * ClassCastException when assigned from findViewById.
     */
    @NonNull
    public final GarvoviaTextLayout ltPasswordField;

    /**
     * Held as AppCompatTextView, so the layout must declare a view of that type or a subclass
     * under the policy id.
     */
    @NonNull
    public final AppCompatTextView policy;

    @NonNull
    public final AppCompatTextView tvEnterPassword;

    /**
     * Typed only as View, so any widget carrying the view2 id passes the lookup.
     */
    @NonNull
    public final View view2;

    private RegistrationStepThirdBinding(@NonNull ScrollView rootView,
        @NonNull MaterialButton btnStepNext,
        @NonNull GarvoviaTextLayout ltConfirmPasswordField,
        @NonNull GarvoviaTextLayout ltPasswordField, @NonNull AppCompatTextView policy,
        @NonNull AppCompatTextView tvEnterPassword, @NonNull View view2) {
      this.rootView = rootView;
      this.btnStepNext = btnStepNext;
      this.ltConfirmPasswordField = ltConfirmPasswordField;
      this.ltPasswordField = ltPasswordField;
      this.policy = policy;
      this.tvEnterPassword = tvEnterPassword;
      this.view2 = view2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
      return rootView;
    }

    @NonNull
    public static RegistrationStepThirdBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationStepThirdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the returned root is this layout's ScrollView rather than the
      // parent. Any attaching happens afterwards through addView.
      View root = inflater.inflate(R.layout.registration_step_third, parent, false);
      if (attachToParent) {
        // A true attachToParent requires a non-null parent, since this call is not guarded.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RegistrationStepThirdBinding bind(@NonNull View rootView) {
      int id;
      // Each step sets id before its lookup, so breaking out carries the id that failed; a missing
      // policy text gives a message ending in :id/policy.
      missingId: {
        id = R.id.btnStepNext;
        MaterialButton btnStepNext = rootView.findViewById(R.id.btnStepNext);
        if (btnStepNext == null) {
          break missingId;
        }

        id = R.id.ltConfirmPasswordField;
        GarvoviaTextLayout ltConfirmPasswordField = rootView.findViewById(R.id.ltConfirmPasswordField);
        if (ltConfirmPasswordField == null) {
          break missingId;
        }

        id = R.id.ltPasswordField;
        GarvoviaTextLayout ltPasswordField = rootView.findViewById(R.id.ltPasswordField);
        if (ltPasswordField == null) {
          break missingId;
        }

        id = R.id.policy;
        AppCompatTextView policy = rootView.findViewById(R.id.policy);
        if (policy == null) {
          break missingId;
        }

        id = R.id.tvEnterPassword;
        AppCompatTextView tvEnterPassword = rootView.findViewById(R.id.tvEnterPassword);
        if (tvEnterPassword == null) {
          break missingId;
        }

        id = R.id.view2;
        View view2 = rootView.findViewById(R.id.view2);
        if (view2 == null) {
          break missingId;
        }

        // The root must be a ScrollView, or this cast throws ClassCastException after every lookup
        // has passed.
        return new RegistrationStepThirdBinding((ScrollView) rootView, btnStepNext,
            ltConfirmPasswordField, ltPasswordField, policy, tvEnterPassword, view2);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
