/*
 * Binds the first registration step: a ScrollView with a next button, a newsletter checkbox, an
 * email text layout, two text views and a plain View. Callers either inflate the layout here or,
 * as RegisterWizardMainBinding does, pass an existing view to bind. bind resolves the six children
 * by id and returns them together with the root. Every field is final, so the references are fixed
 * at bind time.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;
import org.garvovia.android.utils.ui.GarvoviaTextLayout;

  public final class RegistrationStepFirstBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnStepNext;

    @NonNull
    public final AppCompatCheckBox checkboxNewsLetter;

    /**
     * Typed as the app's GarvoviaTextLayout, so the view under this id must be that class or a
     * subclass, or the assignment from findViewById fails with ClassCastException.
     */
    @NonNull
    public final GarvoviaTextLayout tlEmailAddress;

    @NonNull
    public final AppCompatTextView tvEnterEmail;

    @NonNull
    public final AppCompatTextView txtHeading;

    /**
     * Held only as a View, so a widget of any type with id view3 satisfies the lookup.
     */
    @NonNull
    public final View view3;

    private RegistrationStepFirstBinding(@NonNull ScrollView rootView,
        @NonNull MaterialButton btnStepNext, @NonNull AppCompatCheckBox checkboxNewsLetter,
        @NonNull GarvoviaTextLayout tlEmailAddress, @NonNull AppCompatTextView tvEnterEmail,
        @NonNull AppCompatTextView txtHeading, @NonNull View view3) {
      this.rootView = rootView;
      this.btnStepNext = btnStepNext;
      this.checkboxNewsLetter = checkboxNewsLetter;
      this.tlEmailAddress = tlEmailAddress;
      this.tvEnterEmail = tvEnterEmail;
      this.txtHeading = txtHeading;
      this.view3 = view3;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
      // Narrows ViewBinding's View return type to ScrollView, so callers need no cast.
      return rootView;
    }

    @NonNull
    public static RegistrationStepFirstBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationStepFirstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached, and any attaching is done next by addView. This
      // way the returned root is the inflated view itself, not the parent.
      View root = inflater.inflate(R.layout.registration_step_first, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RegistrationStepFirstBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup updates id first, so breaking out reports the view that failed; a missing
      // checkbox, for example, yields a message ending in :id/checkboxNewsLetter.
      missingId: {
        id = R.id.btnStepNext;
        MaterialButton btnStepNext = rootView.findViewById(R.id.btnStepNext);
        if (btnStepNext == null) {
          break missingId;
        }

        id = R.id.checkboxNewsLetter;
        AppCompatCheckBox checkboxNewsLetter = rootView.findViewById(R.id.checkboxNewsLetter);
        if (checkboxNewsLetter == null) {
          break missingId;
        }

        id = R.id.tlEmailAddress;
        GarvoviaTextLayout tlEmailAddress = rootView.findViewById(R.id.tlEmailAddress);
        if (tlEmailAddress == null) {
          break missingId;
        }

        id = R.id.tvEnterEmail;
        AppCompatTextView tvEnterEmail = rootView.findViewById(R.id.tvEnterEmail);
        if (tvEnterEmail == null) {
          break missingId;
        }

        id = R.id.txtHeading;
        AppCompatTextView txtHeading = rootView.findViewById(R.id.txtHeading);
        if (txtHeading == null) {
          break missingId;
        }

        id = R.id.view3;
        View view3 = rootView.findViewById(R.id.view3);
        if (view3 == null) {
          break missingId;
        }

        // The root must be a ScrollView; any other type throws ClassCastException here, after all
        // six lookups have passed.
        return new RegistrationStepFirstBinding((ScrollView) rootView, btnStepNext,
            checkboxNewsLetter, tlEmailAddress, tvEnterEmail, txtHeading, view3);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
