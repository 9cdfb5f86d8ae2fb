/*
 * Binds the organizers leaderboard layout, rooted in a RelativeLayout, to one nested binding
 * instead of plain views. inflate reads R.layout.fragment_organizers_leaderboard, attaches the
 * result on request and calls bind. bind finds the view under no_record_layout, wraps it with
 * ErrorLayoutBinding.bind and stores that binding. If the id is absent, bind throws a
 * NullPointerException that names it.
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

public final class FragmentOrganizersLeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the view under no_record_layout, not the View itself.
   */
  @NonNull
  public final ErrorLayoutBinding noRecordLayout;

  private FragmentOrganizersLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorLayoutBinding noRecordLayout) {
    this.rootView = rootView;
    this.noRecordLayout = noRecordLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizersLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizersLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root; attaching follows separately.
    View root = inflater.inflate(R.layout.fragment_organizers_leaderboard, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizersLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the view that is missing.
    int id;
    missingId: {
      id = R.id.no_record_layout;
      // Taken as plain View so that no cast can fail at this point; it is only checked for
      // presence here.
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // The found view, not rootView, is passed on, so ErrorLayoutBinding works only within that
      // part of the tree.
      ErrorLayoutBinding binding_noRecordLayout = ErrorLayoutBinding.bind(noRecordLayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentOrganizersLeaderboardBinding((RelativeLayout) rootView,
          binding_noRecordLayout);
    }
    // Reached only when the no_record_layout lookup returned null, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
