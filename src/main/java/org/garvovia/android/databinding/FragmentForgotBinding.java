/*
 * Binds the fragment_forgot layout. inflate builds the view tree and passes its ScrollView root to
 * bind, which resolves the button, the GarvoviaTextLayout, the text view and view4 by id. The
 * first id that is not found aborts binding with a NullPointerException naming that id. Otherwise
 * the four views and the root become final fields.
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

public final class FragmentForgotBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final GarvoviaTextLayout ltEmailAddressInput;

  @NonNull
  public final AppCompatTextView tvEnterEmail;

  /**
   * Typed as plain View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View view4;

  private FragmentForgotBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnNextStep,
      @NonNull GarvoviaTextLayout ltEmailAddressInput, @NonNull AppCompatTextView tvEnterEmail,
      @NonNull View view4) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.ltEmailAddressInput = ltEmailAddressInput;
    this.tvEnterEmail = tvEnterEmail;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attaching happens explicitly below. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotBinding bind(@NonNull View rootView) {
    // Lookups run in field order. If btnNextStep is present but ltEmailAddressInput is not, id
    // still holds R.id.ltEmailAddressInput when the break reaches the error path.
    int id;
    missingId: {
      id = R.id.btnNextStep;
      MaterialButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.ltEmailAddressInput;
      GarvoviaTextLayout ltEmailAddressInput = rootView.findViewById(id);
      if (ltEmailAddressInput == null) {
        break missingId;
      }

      id = R.id.tvEnterEmail;
      AppCompatTextView tvEnterEmail = rootView.findViewById(id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // ScrollView.
      return new FragmentForgotBinding((ScrollView) rootView, btnNextStep, ltEmailAddressInput,
          tvEnterEmail, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
