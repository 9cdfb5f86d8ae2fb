/*
 * Inflates R.layout.fragment_segment_skip_location and binds its root CoordinatorLayout and six
 * views, one of them a nested AppBarLayoutWithWhiteBackButtonBinding, to public final fields. The
 * inflate overloads both end in bind, which alone calls the private constructor, so every field of
 * a returned object is set. bind looks up the views in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentSegmentSkipLocationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  /**
   * Declared as TextView though named as a button, so bind accepts any TextView subclass under
   * this ID.
   */
  @NonNull
  public final TextView btnContinueAnyway;

  @NonNull
  public final MaterialButton btnSkipLocation;

  @NonNull
  public final ConstraintLayout constraintLayoutParent;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtDesc;

  private FragmentSegmentSkipLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull TextView btnContinueAnyway, @NonNull MaterialButton btnSkipLocation,
      @NonNull ConstraintLayout constraintLayoutParent, @NonNull ImageView img,
      @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnContinueAnyway = btnContinueAnyway;
    this.btnSkipLocation = btnSkipLocation;
    this.constraintLayoutParent = constraintLayoutParent;
    this.img = img;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentSkipLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the inflated root detached; the caller is
    // responsible for placing getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentSkipLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; false here makes the call return the layout root
    // rather than parent, and attaching happens below if asked.
    View root = inflater.inflate(R.layout.fragment_segment_skip_location, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentSkipLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it naming the failed view for the
      // message after the block.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested binding is created right after the app bar view is found and before the
      // remaining five lookups.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnContinueAnyway;
      TextView btnContinueAnyway = (TextView) rootView.findViewById(id);
      if (btnContinueAnyway == null) {
        break missingId;
      }

      id = R.id.btnSkipLocation;
      // A view with this ID that is not a MaterialButton fails at this cast with
      // ClassCastException.
      MaterialButton btnSkipLocation = (MaterialButton) rootView.findViewById(id);
      if (btnSkipLocation == null) {
        break missingId;
      }

      id = R.id.constraintLayoutParent;
      ConstraintLayout constraintLayoutParent = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutParent == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = (TextView) rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // Only reached when none of the six lookups returned null; the top-level view must be a
      // CoordinatorLayout for this cast.
      return new FragmentSegmentSkipLocationBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, btnContinueAnyway, btnSkipLocation, constraintLayoutParent, img,
          txtDesc);
    }
    // The resource name makes the message name the view, for example
    // "org.garvovia.android:id/img".
    String missingId = rootView.getResources().getResourceName(id);
    // Checks stop at the first missing ID, so only that one view appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
