/*
 * Binds the fragment_location layout. The inflate overloads inflate it and call bind, which
 * resolves the location card, heading, image, two buttons, scroll view and two text views by id
 * and stores them in a new instance. The root ConstraintLayout is exposed twice, through getRoot
 * and as rootMainContainer, so both refer to one object.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

/**
 * Gives typed, non-null access to the views of fragment_location; instances come only from bind.
 */
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView containerLocation;

  @NonNull
  public final AppCompatTextView headingTxt;

  @NonNull
  public final AppCompatImageView imageviewLocation;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ConstraintLayout rootMainContainer;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatTextView selectLocationLabel;

  @NonNull
  public final MaterialButton selectMapBtn;

  @NonNull
  public final AppCompatTextView textviewPickupLocation;

  /**
   * Receives the root twice, once as rootView and once as rootMainContainer, because bind passes
   * the same cast view for both.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerLocation, @NonNull AppCompatTextView headingTxt,
      @NonNull AppCompatImageView imageviewLocation, @NonNull MaterialButton nextBtn,
      @NonNull ConstraintLayout rootMainContainer, @NonNull NestedScrollView scrollview,
      @NonNull AppCompatTextView selectLocationLabel, @NonNull MaterialButton selectMapBtn,
      @NonNull AppCompatTextView textviewPickupLocation) {
    this.rootView = rootView;
    this.containerLocation = containerLocation;
    this.headingTxt = headingTxt;
    this.imageviewLocation = imageviewLocation;
    this.nextBtn = nextBtn;
    this.rootMainContainer = rootMainContainer;
    this.scrollview = scrollview;
    this.selectLocationLabel = selectLocationLabel;
    this.selectMapBtn = selectMapBtn;
    this.textviewPickupLocation = textviewPickupLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind expects, then attaches
    // below if asked.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id. Lookups run in the order written,
   * starting with container_location.
   */
  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.container_location;
      CardView containerLocation = rootView.findViewById(id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.headingTxt;
      AppCompatTextView headingTxt = rootView.findViewById(id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.imageview_location;
      AppCompatImageView imageviewLocation = rootView.findViewById(id);
      if (imageviewLocation == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root view itself is the main container.
      ConstraintLayout rootMainContainer = (ConstraintLayout) rootView;

      // This lookup runs after the root cast. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException before scrollview and the later views are checked.
      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.select_location_label;
      AppCompatTextView selectLocationLabel = rootView.findViewById(id);
      if (selectLocationLabel == null) {
        break missingId;
      }

      id = R.id.select_map_btn;
      MaterialButton selectMapBtn = rootView.findViewById(id);
      if (selectMapBtn == null) {
        break missingId;
      }

      id = R.id.textview_pickup_location;
      AppCompatTextView textviewPickupLocation = rootView.findViewById(id);
      if (textviewPickupLocation == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; rootMainContainer fills both the root slot
      // and its own field.
      return new FragmentLocationBinding(rootMainContainer, containerLocation, headingTxt,
          imageviewLocation, nextBtn, rootMainContainer, scrollview, selectLocationLabel,
          selectMapBtn, textviewPickupLocation);
    }
    // id holds the failing id here, and getResourceName gives its package:id/entry name, for
    // example one ending in id/select_map_btn when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
