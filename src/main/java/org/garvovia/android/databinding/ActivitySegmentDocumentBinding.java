/*
 * Binds the segment-document layout's views to typed fields, with the included app bar held as a
 * nested binding. inflate inflates the layout without letting the inflater attach it and then
 * calls bind. bind finds each required view by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The app bar is found as a plain View
 * and wrapped by AppBarLayoutWithWhiteBackButtonBinding.bind before the remaining lookups run.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivitySegmentDocumentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding built from the view with id appBarLayout, not that view itself.
   */
  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final MaterialButton btnDocumentedOnly;

  @NonNull
  public final MaterialButton btnDocumentedPicked;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final TextView txtHeading;

  private ActivitySegmentDocumentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull MaterialButton btnDocumentedOnly, @NonNull MaterialButton btnDocumentedPicked,
      @NonNull ImageView imgLocation, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDocumentedOnly = btnDocumentedOnly;
    this.btnDocumentedPicked = btnDocumentedPicked;
    this.imgLocation = imgLocation;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's root; attaching, when asked
    // for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_segment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Found as a plain View because only the nested bind call below uses it; the null check has
      // to come first because that call receives this view.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so if a later id is missing, this nested binding is built
      // and then dropped when the exception is thrown.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnDocumentedOnly;
      MaterialButton btnDocumentedOnly = rootView.findViewById(id);
      if (btnDocumentedOnly == null) {
        break missingId;
      }

      id = R.id.btnDocumentedPicked;
      MaterialButton btnDocumentedPicked = rootView.findViewById(id);
      if (btnDocumentedPicked == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // All five ids were found, so every argument is non-null; the cast requires the root itself
      // to be a CoordinatorLayout.
      return new ActivitySegmentDocumentBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          btnDocumentedOnly, btnDocumentedPicked, imgLocation, txtHeading);
    }
    // id still holds the id of the lookup that broke out; for example, with imgLocation absent the
    // message ends in id/imgLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
