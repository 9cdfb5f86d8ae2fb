/*
 * Gives typed access to the views of the fragment_challenges_active_expired_display_list layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind searches for twelve
 * required IDs in a fixed order and builds the binding only if all are present. Otherwise it
 * throws with the resource name of the first ID it did not find. One of those IDs marks an
 * included layout, which bind wraps in its own NoRecordLayoutBinding, so this binding exposes a
 * nested binding alongside plain views.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field refers to a view of the one tree passed to bind, and none can be reassigned after
 * construction.
 */
public final class FragmentChallengesActiveExpiredDisplayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView challengeList;

  @NonNull
  public final AppCompatTextView completedHeading;

  @NonNull
  public final RecyclerView completedList;

  @NonNull
  public final AppCompatTextView createdTab;

  @NonNull
  public final TextView filterHeading;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout frameSegment;

  @NonNull
  public final GifImageView gifProgressView;

  @NonNull
  public final CardView listType;

  @NonNull
  public final LinearLayout llDataMainContainer;

  /**
   * Holds a binding, not a view, so the included layout's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final NoRecordLayoutBinding noRecordLayout;

  @NonNull
  public final AppCompatTextView participateTab;

  /**
   * Private, so bind is the only caller and every argument it receives has already passed its null
   * check.
   */
  private FragmentChallengesActiveExpiredDisplayListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView challengeList, @NonNull AppCompatTextView completedHeading,
      @NonNull RecyclerView completedList, @NonNull AppCompatTextView createdTab,
      @NonNull TextView filterHeading, @NonNull LinearLayout filterLayout,
      @NonNull ConstraintLayout frameSegment, @NonNull GifImageView gifProgressView,
      @NonNull CardView listType, @NonNull LinearLayout llDataMainContainer,
      @NonNull NoRecordLayoutBinding noRecordLayout, @NonNull AppCompatTextView participateTab) {
    this.rootView = rootView;
    this.challengeList = challengeList;
    this.completedHeading = completedHeading;
    this.completedList = completedList;
    this.createdTab = createdTab;
    this.filterHeading = filterHeading;
    this.filterLayout = filterLayout;
    this.frameSegment = frameSegment;
    this.gifProgressView = gifProgressView;
    this.listType = listType;
    this.llDataMainContainer = llDataMainContainer;
    this.noRecordLayout = noRecordLayout;
    this.participateTab = participateTab;
  }

  /**
   * Returns the root typed as LinearLayout instead of the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesActiveExpiredDisplayListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesActiveExpiredDisplayListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: a non-null parent lends its layout params, and the
    // addView below attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_challenges_active_expired_display_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesActiveExpiredDisplayListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break this value identifies the missing
    // view.
    int id;
    // Leaving this labelled block early means a lookup returned null; running through to the
    // return means all twelve were found.
    missingId: {
      id = R.id.challengeList;
      // findViewById returns null when neither the root nor any descendant has the ID; finding a
      // view of another class throws ClassCastException at this assignment.
      RecyclerView challengeList = rootView.findViewById(id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.completedHeading;
      AppCompatTextView completedHeading = rootView.findViewById(id);
      if (completedHeading == null) {
        break missingId;
      }

      id = R.id.completedList;
      RecyclerView completedList = rootView.findViewById(id);
      if (completedList == null) {
        break missingId;
      }

      id = R.id.createdTab;
      AppCompatTextView createdTab = rootView.findViewById(id);
      if (createdTab == null) {
        break missingId;
      }

      id = R.id.filterHeading;
      TextView filterHeading = rootView.findViewById(id);
      if (filterHeading == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.frameSegment;
      ConstraintLayout frameSegment = rootView.findViewById(id);
      if (frameSegment == null) {
        break missingId;
      }

      id = R.id.gifProgressView;
      GifImageView gifProgressView = rootView.findViewById(id);
      if (gifProgressView == null) {
        break missingId;
      }

      id = R.id.listType;
      CardView listType = rootView.findViewById(id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.llDataMainContainer;
      LinearLayout llDataMainContainer = rootView.findViewById(id);
      if (llDataMainContainer == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      // Fetched as plain View because only its root is needed to build the nested binding below.
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // Builds the nested binding before the last lookup runs. The field then stores this binding
      // rather than the raw view found above.
      NoRecordLayoutBinding binding_noRecordLayout = NoRecordLayoutBinding.bind(noRecordLayout);

      id = R.id.participateTab;
      AppCompatTextView participateTab = rootView.findViewById(id);
      if (participateTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all twelve
      // lookups succeeded.
      return new FragmentChallengesActiveExpiredDisplayListBinding((LinearLayout) rootView,
          challengeList, completedHeading, completedList, createdTab, filterHeading, filterLayout,
          frameSegment, gifProgressView, listType, llDataMainContainer, binding_noRecordLayout,
          participateTab);
    }
    // Converts the ID held from the failed step into its resource name, so the message reports
    // only the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
