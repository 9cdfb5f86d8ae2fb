/*
 * Binds the radius_bottomsheet layout, whose root is a ConstraintLayout, into one object holding a
 * seek bar, a text view, a button, a SwitchButton and a second TextView. Both inflate overloads
 * lead to bind. bind resolves each child by id in a fixed order and stops at the first one absent,
 * turning it into a NullPointerException. The root is used twice: as rootView for getRoot and as
 * mainRadiusBg.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

import org.garvovia.android.R;

  public final class RadiusBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatSeekBar appCompatSeekBar;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final MaterialButton gotIt;

    /**
     * Same object as the root returned by getRoot; bind assigns it from rootView rather than by a
     * lookup.
     */
    @NonNull
    public final ConstraintLayout mainRadiusBg;

    @NonNull
    public final SwitchButton radiusEnable;

    @NonNull
    public final TextView textView6;

    private RadiusBottomsheetBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatSeekBar appCompatSeekBar, @NonNull AppCompatTextView appCompatTextView,
        @NonNull MaterialButton gotIt, @NonNull ConstraintLayout mainRadiusBg,
        @NonNull SwitchButton radiusEnable, @NonNull TextView textView6) {
      this.rootView = rootView;
      this.appCompatSeekBar = appCompatSeekBar;
      this.appCompatTextView = appCompatTextView;
      this.gotIt = gotIt;
      this.mainRadiusBg = mainRadiusBg;
      this.radiusEnable = radiusEnable;
      this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static RadiusBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the root is created detached and without layout params derived from a
      // parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static RadiusBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.radius_bottomsheet, parent, false);
      if (attachToParent) {
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static RadiusBottomsheetBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in declaration order and end at the first null. If both got_it and textView6
      // were missing, only got_it would be named in the message.
      missingId: {
        id = R.id.appCompatSeekBar;
        AppCompatSeekBar appCompatSeekBar = rootView.findViewById(R.id.appCompatSeekBar);
        if (appCompatSeekBar == null) {
          break missingId;
        }

        id = R.id.appCompatTextView;
        AppCompatTextView appCompatTextView = rootView.findViewById(R.id.appCompatTextView);
        if (appCompatTextView == null) {
          break missingId;
        }

        id = R.id.got_it;
        MaterialButton gotIt = rootView.findViewById(R.id.got_it);
        if (gotIt == null) {
          break missingId;
        }

        // No id is set before this cast. A root that is not a ConstraintLayout therefore fails
        // with ClassCastException rather than the missing-id message.
        ConstraintLayout mainRadiusBg = (ConstraintLayout) rootView;

        id = R.id.radius_enable;
        SwitchButton radiusEnable = rootView.findViewById(R.id.radius_enable);
        if (radiusEnable == null) {
          break missingId;
        }

        id = R.id.textView6;
        TextView textView6 = rootView.findViewById(R.id.textView6);
        if (textView6 == null) {
          break missingId;
        }

        return new RadiusBottomsheetBinding((ConstraintLayout) rootView, appCompatSeekBar,
            appCompatTextView, gotIt, mainRadiusBg, radiusEnable, textView6);
      }
      // getResourceName returns the package:type/entry form, so a missing switch gives a message
      // ending in :id/radius_enable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
