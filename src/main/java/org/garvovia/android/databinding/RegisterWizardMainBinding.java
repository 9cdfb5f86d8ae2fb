/*
 * Binds the register_wizard_main layout: a progress bar plus three step sections, each wrapped by
 * the binding class of its own layout. bind finds the progress bar first. For each step it then
 * finds the container view by id and delegates to that step's bind, so one call yields references
 * for the whole wizard. A failure inside a step's bind surfaces that step's inner missing id, not
 * the outer one.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

  public final class RegisterWizardMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar registrationProgressBar;

    /**
     * Built by RegistrationStepFirstBinding.bind on the view found under R.id.stepFirst, so its
     * getRoot is that same view.
     */
    @NonNull
    public final RegistrationStepFirstBinding stepFirst;

    @NonNull
    public final RegistrationStepSecondBinding stepSecond;

    @NonNull
    public final RegistrationStepThirdBinding stepThird;

    private RegisterWizardMainBinding(@NonNull RelativeLayout rootView,
        @NonNull ProgressBar registrationProgressBar,
        @NonNull RegistrationStepFirstBinding stepFirst,
        @NonNull RegistrationStepSecondBinding stepSecond,
        @NonNull RegistrationStepThirdBinding stepThird) {
      this.rootView = rootView;
      this.registrationProgressBar = registrationProgressBar;
      this.stepFirst = stepFirst;
      this.stepSecond = stepSecond;
      this.stepThird = stepThird;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RegisterWizardMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterWizardMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.register_wizard_main, parent, false);
      // A true attachToParent requires a non-null parent, as addView is called on it directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RegisterWizardMainBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.registrationProgressBar;
        ProgressBar registrationProgressBar = rootView.findViewById(R.id.registrationProgressBar);
        if (registrationProgressBar == null) {
          break missingId;
        }

        // id is set before the lookup, so a null container is reported as stepFirst. Once the
        // container is found, errors inside the nested bind carry the nested view's id instead.
        id = R.id.stepFirst;
        View stepFirst = rootView.findViewById(R.id.stepFirst);
        if (stepFirst == null) {
          break missingId;
        }
        // The nested bind casts its argument to ScrollView, so the view under stepFirst must be
        // one, or a ClassCastException follows.
        RegistrationStepFirstBinding binding_stepFirst = RegistrationStepFirstBinding.bind(stepFirst);

        id = R.id.stepSecond;
        View stepSecond = rootView.findViewById(R.id.stepSecond);
        if (stepSecond == null) {
          break missingId;
        }
        RegistrationStepSecondBinding binding_stepSecond = RegistrationStepSecondBinding.bind(stepSecond);

        id = R.id.stepThird;
        View stepThird = rootView.findViewById(R.id.stepThird);
        if (stepThird == null) {
          break missingId;
        }
        RegistrationStepThirdBinding binding_stepThird = RegistrationStepThirdBinding.bind(stepThird);

        // The nested bindings are all created before this constructor runs, so a failure in
        // stepThird leaves nothing of this object built.
        return new RegisterWizardMainBinding((RelativeLayout) rootView, registrationProgressBar,
            binding_stepFirst, binding_stepSecond, binding_stepThird);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
