/*
 * Binds a campaign list item whose CardView root contains a selection checkbox, a circular user
 * image and three text views for date, description and username. Both inflate overloads delegate
 * to bind, which looks up the five children by id. bind throws before construction if any child is
 * missing, so every public field is non-null.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.garvovia.android.R;

public final class CampaignListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbSelection;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtUsername;

  private CampaignListItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbSelection, @NonNull CircleImageView imgUser,
      @NonNull TextView txtDate, @NonNull TextView txtDesc, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.imgUser = imgUser;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the CardView root, which bind casts. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.campaign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id. The first null reference breaks out with that id; for
    // example, a missing txtDesc leaves id at R.id.txtDesc, and txtUsername is never searched.
    missingId: {
      id = R.id.cbSelection;
      AppCompatCheckBox cbSelection = rootView.findViewById(R.id.cbSelection);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = rootView.findViewById(R.id.imgUser);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(R.id.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(R.id.txtDesc);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = rootView.findViewById(R.id.txtUsername);
      if (txtUsername == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise ClassCastException is thrown.
      return new CampaignListItemBinding((CardView) rootView, cbSelection, imgUser, txtDate,
          txtDesc, txtUsername);
    }
    // The id left by the failed step is turned into a readable resource name for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
