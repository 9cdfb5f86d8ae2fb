/*
 * Binds the fragment_campaign_listing layout, whose SwipeRefreshLayout root is also exposed as
 * pullToRefresh, to a button, a ConstraintLayout, the search EditText, an ImageView, a
 * RecyclerView, a heading TextView and a nested ErrorLayoutBinding. bind looks the children up by
 * ID in field order and stops at the first missing one with a NullPointerException naming it. The
 * no_record_layout view is bound through ErrorLayoutBinding.bind, so its own required views are
 * checked as part of this bind. The inflate overloads inflate the layout, optionally attach it,
 * and end in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class FragmentCampaignListingBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnJoinCampaigns;

  @NonNull
  public final ConstraintLayout constraintLayoutData;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgClearSearch;

  /**
   * Wraps the no_record_layout view rather than exposing it directly; its children are reached
   * through this nested binding.
   */
  @NonNull
  public final ErrorLayoutBinding noRecordLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerViewCampaign;

  @NonNull
  public final TextView txtHeading;

  private FragmentCampaignListingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnJoinCampaigns, @NonNull ConstraintLayout constraintLayoutData,
      @NonNull EditText edtSearch, @NonNull ImageView imgClearSearch,
      @NonNull ErrorLayoutBinding noRecordLayout, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView recyclerViewCampaign, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.btnJoinCampaigns = btnJoinCampaigns;
    this.constraintLayoutData = constraintLayoutData;
    this.edtSearch = edtSearch;
    this.imgClearSearch = imgClearSearch;
    this.noRecordLayout = noRecordLayout;
    this.pullToRefresh = pullToRefresh;
    this.recyclerViewCampaign = recyclerViewCampaign;
    this.txtHeading = txtHeading;
  }

  @NonNull
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnJoinCampaigns;
      MaterialButton btnJoinCampaigns = rootView.findViewById(id);
      if (btnJoinCampaigns == null) {
        break missingId;
      }

      id = R.id.constraintLayoutData;
      ConstraintLayout constraintLayoutData = rootView.findViewById(id);
      if (constraintLayoutData == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgClearSearch;
      ImageView imgClearSearch = rootView.findViewById(id);
      if (imgClearSearch == null) {
        break missingId;
      }

      id = R.id.no_record_layout;
      // Looked up as a plain View because only ErrorLayoutBinding.bind below needs its type.
      View noRecordLayout = rootView.findViewById(id);
      if (noRecordLayout == null) {
        break missingId;
      }
      // May throw on its own: a NullPointerException naming imgError or tvError if either is
      // absent inside this view, or ClassCastException if the view is not a LinearLayout; either
      // escapes this method uncaught, skipping the missingId path.
      ErrorLayoutBinding binding_noRecordLayout = ErrorLayoutBinding.bind(noRecordLayout);

      // The root serves as pullToRefresh, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException here, after the first five lookups succeed.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.recyclerViewCampaign;
      RecyclerView recyclerViewCampaign = rootView.findViewById(id);
      if (recyclerViewCampaign == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      return new FragmentCampaignListingBinding((SwipeRefreshLayout) rootView, btnJoinCampaigns,
          constraintLayoutData, edtSearch, imgClearSearch, binding_noRecordLayout, pullToRefresh,
          recyclerViewCampaign, txtHeading);
    }
    // Reached only through a break, with id left at the ID that failed, e.g. R.id.txtHeading if
    // every earlier view was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCampaignListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_campaign_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
