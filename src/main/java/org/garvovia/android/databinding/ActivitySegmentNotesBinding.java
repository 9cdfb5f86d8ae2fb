/*
 * Binds the segment-notes layout's views to typed fields, including an editable text field, a
 * scroll container and the included app bar as a nested binding. inflate produces the layout's
 * root without attaching it unless asked, then calls bind, which looks up each required id in a
 * fixed order. Every lookup is checked for null. The first miss leaves a labeled block and throws
 * a NullPointerException carrying that id's resource name, so a binding is returned only when all
 * nine views were found.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class ActivitySegmentNotesBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithWhiteBackButtonBinding appBarLayout;

  @NonNull
  public final MaterialButton btnSaveAndContinue;

  /**
   * Declared as TextView, so any TextView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final EditText edtNotes;

  @NonNull
  public final ImageView imgLocation;

  /**
   * The view found with this id must be an AppCompatTextView or a subclass at runtime, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView lblSegmentNotesLength;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtSegmentName;

  /**
   * Private; bind is the only caller, and it passes values it has already checked for null.
   */
  private ActivitySegmentNotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithWhiteBackButtonBinding appBarLayout,
      @NonNull MaterialButton btnSaveAndContinue, @NonNull TextView btnSkip,
      @NonNull EditText edtNotes, @NonNull ImageView imgLocation,
      @NonNull AppCompatTextView lblSegmentNotesLength, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView txtHeading, @NonNull TextView txtSegmentName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSaveAndContinue = btnSaveAndContinue;
    this.btnSkip = btnSkip;
    this.edtNotes = edtNotes;
    this.imgLocation = imgLocation;
    this.lblSegmentNotesLength = lblSegmentNotesLength;
    this.nestedScrollView = nestedScrollView;
    this.txtHeading = txtHeading;
    this.txtSegmentName = txtSegmentName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so layout_ attributes on the layout's root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is always the layout's root; attaching is
    // done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_segment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentNotesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; order matters
    // only for which of several missing ids gets reported.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Built right after the app bar view is found and before the other lookups; if a later id is
      // missing, this object is dropped when the exception is thrown.
      AppBarLayoutWithWhiteBackButtonBinding binding_appBarLayout = AppBarLayoutWithWhiteBackButtonBinding.bind(appBarLayout);

      id = R.id.btnSaveAndContinue;
      MaterialButton btnSaveAndContinue = rootView.findViewById(id);
      if (btnSaveAndContinue == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.edtNotes;
      EditText edtNotes = rootView.findViewById(id);
      if (edtNotes == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.lblSegmentNotesLength;
      AppCompatTextView lblSegmentNotesLength = rootView.findViewById(id);
      if (lblSegmentNotesLength == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txtSegmentName;
      TextView txtSegmentName = rootView.findViewById(id);
      if (txtSegmentName == null) {
        break missingId;
      }

      // Nine lookups succeeded; the cast requires the inflated root to be a CoordinatorLayout.
      return new ActivitySegmentNotesBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          btnSaveAndContinue, btnSkip, edtNotes, imgLocation, lblSegmentNotesLength, nestedScrollView,
          txtHeading, txtSegmentName);
    }
    // If edtNotes were absent, for example, the three lookups before it pass, id stays at
    // R.id.edtNotes, and the message ends in id/edtNotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
