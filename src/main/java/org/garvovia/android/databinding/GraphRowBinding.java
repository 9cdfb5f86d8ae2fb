/*
 * Binds the graph_row layout, giving direct access to its CardView named bar and its month text
 * view under a ConstraintLayout root. Both inflate overloads lead into bind, which resolves the
 * two IDs, stops at the first one missing, and builds a holder whose fields never change.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class GraphRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bar;

  @NonNull
  public final AppCompatTextView month;

  private GraphRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bar,
      @NonNull AppCompatTextView month) {
    this.rootView = rootView;
    this.bar = bar;
    this.month = month;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graph_row, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphRowBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below reports bar or month, whichever was not found
    // first.
    int id;
    missingId: {
      id = R.id.bar;
      CardView bar = rootView.findViewById(R.id.bar);
      if (bar == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast requires a ConstraintLayout.
      return new GraphRowBinding((ConstraintLayout) rootView, bar, month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
