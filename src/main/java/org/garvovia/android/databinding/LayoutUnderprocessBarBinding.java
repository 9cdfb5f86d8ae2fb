/*
 * Binds a bar layout with a RelativeLayout root that holds an info text and a refresh text. The
 * one-argument inflate uses no parent and does not attach, and both overloads end in bind. bind
 * looks up txtInfo, then txtRefresh, and on the first miss throws a NullPointerException naming
 * that id.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class LayoutUnderprocessBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView txtInfo;

  @NonNull
  public final AppCompatTextView txtRefresh;

  private LayoutUnderprocessBarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView txtInfo, @NonNull AppCompatTextView txtRefresh) {
    this.rootView = rootView;
    this.txtInfo = txtInfo;
    this.txtRefresh = txtRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnderprocessBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnderprocessBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_underprocess_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnderprocessBarBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each lookup first stores its id in id, so when a break leaves the block, the code after it
    // knows which view was missing. Reaching the return means both views were found.
    missingId: {
      id = R.id.txtInfo;
      AppCompatTextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtRefresh;
      AppCompatTextView txtRefresh = rootView.findViewById(id);
      if (txtRefresh == null) {
        break missingId;
      }

      return new LayoutUnderprocessBarBinding((RelativeLayout) rootView, txtInfo, txtRefresh);
    }
    // For example, if txtInfo is present but txtRefresh is not, id still holds R.id.txtRefresh,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
