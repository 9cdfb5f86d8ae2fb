/*
 * Binds the fragment_email_login layout, whose root is a ScrollView, to five typed child views.
 * inflate creates the view tree without attaching it, adds it to the parent only when asked, then
 * calls bind. bind resolves btnLogin, ltEmailTextInput, ltPassword, tvForgetLink and view2 in that
 * order, and throws for the first one that is absent.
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

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * bind casts the received view to ScrollView before storing it here, so a layout whose root has
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final GarvoviaTextLayout ltEmailTextInput;

  @NonNull
  public final GarvoviaTextLayout ltPassword;

  @NonNull
  public final AppCompatTextView tvForgetLink;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View view2;

  private FragmentEmailLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull GarvoviaTextLayout ltEmailTextInput, @NonNull GarvoviaTextLayout ltPassword,
      @NonNull AppCompatTextView tvForgetLink, @NonNull View view2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ltEmailTextInput = ltEmailTextInput;
    this.ltPassword = ltPassword;
    this.tvForgetLink = tvForgetLink;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the layout's root rather than parent, while a
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    // parent must be non-null whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id is set before every search, so a break leaves it on the missing view. For example, if
    // btnLogin and ltEmailTextInput are found but ltPassword is not, the block exits with id equal
    // to R.id.ltPassword.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ltEmailTextInput;
      GarvoviaTextLayout ltEmailTextInput = rootView.findViewById(id);
      if (ltEmailTextInput == null) {
        break missingId;
      }

      id = R.id.ltPassword;
      GarvoviaTextLayout ltPassword = rootView.findViewById(id);
      if (ltPassword == null) {
        break missingId;
      }

      id = R.id.tvForgetLink;
      AppCompatTextView tvForgetLink = rootView.findViewById(id);
      if (tvForgetLink == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentEmailLoginBinding((ScrollView) rootView, btnLogin, ltEmailTextInput,
          ltPassword, tvForgetLink, view2);
    }
    // Reached only after a break; id is expanded into its package:type/name resource string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
