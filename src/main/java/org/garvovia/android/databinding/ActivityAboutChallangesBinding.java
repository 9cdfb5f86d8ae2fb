/*
 * Holds typed references to the LinearLayout root of activity_about_challanges and its two
 * required views, a TextView and a Toolbar. Inflation never attaches during the inflate call and
 * adds the root to the parent afterwards when asked. Both paths end in bind, which looks up each
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import org.garvovia.android.R;

public final class ActivityAboutChallangesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearbyChallenges;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutChallangesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nearbyChallenges, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nearbyChallenges = nearbyChallenges;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutChallangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutChallangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_challanges, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutChallangesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the return; id still holds the id last tried, which names
    // the missing view in the error.
    missingId: {
      id = R.id.nearby_challenges;
      TextView nearbyChallenges = rootView.findViewById(R.id.nearby_challenges);
      if (nearbyChallenges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutChallangesBinding((LinearLayout) rootView, nearbyChallenges, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
