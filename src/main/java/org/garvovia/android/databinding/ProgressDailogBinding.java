/*
 * Wraps the progress_dailog layout in a holder with two references: the RelativeLayout root and
 * the single GifImageView inside it. inflate builds the view tree and hands it to bind, which
 * finds progressLoader by id. If that view is absent, binding stops with a NullPointerException
 * that names the resource.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

import pl.droidsonroids.gif.GifImageView;

  public final class ProgressDailogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GifImageView progressLoader;

    private ProgressDailogBinding(@NonNull RelativeLayout rootView,
        @NonNull GifImageView progressLoader) {
      this.rootView = rootView;
      this.progressLoader = progressLoader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ProgressDailogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDailogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets the inflater create layout params for the root while leaving it
      // unattached; with a null parent no such params are generated.
      View root = inflater.inflate(R.layout.progress_dailog, parent, false);
      if (attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is called on it
        // without a check.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ProgressDailogBinding bind(@NonNull View rootView) {
      int id;
      // id holds the last id tried, so leaving this labeled block reports exactly the view that
      // was not found.
      missingId: {
        id = R.id.progressLoader;
        GifImageView progressLoader = rootView.findViewById(R.id.progressLoader);
        if (progressLoader == null) {
          break missingId;
        }

        // Throws ClassCastException if the given root is not a RelativeLayout.
        return new ProgressDailogBinding((RelativeLayout) rootView, progressLoader);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
