/*
 * Wraps the share challenge code bottom sheet layout, exposing its two buttons, share image,
 * spacer and five text views alongside the root. inflate builds the tree from the layout resource
 * and passes the root to bind. bind reuses the root as bottomSheetLayout and finds the other nine
 * views by id. Lookups stop at the first missing view and throw an exception naming its id, so a
 * returned instance has every field set.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

/**
 * All fields are final and are set only by the private constructor, which bind calls after its
 * null checks.
 */
public final class LayoutBottomSheetDialogShareChallengeCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the cast root here, so this field and rootView are the same
   * view.
   */
  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnJoinCampaigns;

  @NonNull
  public final MaterialButton btnViewChallenge;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView txtChallengeCode;

  @NonNull
  public final AppCompatTextView txtClose;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtHeading;

  @NonNull
  public final AppCompatTextView txtJoinCampaign;

  private LayoutBottomSheetDialogShareChallengeCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull MaterialButton btnJoinCampaigns,
      @NonNull MaterialButton btnViewChallenge, @NonNull ImageView imgShare,
      @NonNull Space spacer, @NonNull AppCompatTextView txtChallengeCode,
      @NonNull AppCompatTextView txtClose, @NonNull AppCompatTextView txtDesc,
      @NonNull AppCompatTextView txtHeading, @NonNull AppCompatTextView txtJoinCampaign) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnJoinCampaigns = btnJoinCampaigns;
    this.btnViewChallenge = btnViewChallenge;
    this.imgShare = imgShare;
    this.spacer = spacer;
    this.txtChallengeCode = txtChallengeCode;
    this.txtClose = txtClose;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
    this.txtJoinCampaign = txtJoinCampaign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogShareChallengeCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout parameters without letting the inflater attach; addView
   * below attaches only on request and needs a non-null parent.
   */
  @NonNull
  public static LayoutBottomSheetDialogShareChallengeCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog_share_challenge_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogShareChallengeCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      id = R.id.btnJoinCampaigns;
      MaterialButton btnJoinCampaigns = rootView.findViewById(id);
      if (btnJoinCampaigns == null) {
        break missingId;
      }

      id = R.id.btnViewChallenge;
      MaterialButton btnViewChallenge = rootView.findViewById(id);
      if (btnViewChallenge == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      // Qualified with a different package than the other ids; the lookup still searches only
      // rootView and its descendants.
      id = com.mukesh.R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.txtChallengeCode;
      AppCompatTextView txtChallengeCode = rootView.findViewById(id);
      if (txtChallengeCode == null) {
        break missingId;
      }

      id = R.id.txtClose;
      AppCompatTextView txtClose = rootView.findViewById(id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      AppCompatTextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AppCompatTextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txtJoinCampaign;
      AppCompatTextView txtJoinCampaign = rootView.findViewById(id);
      if (txtJoinCampaign == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the root is passed both as rootView and
      // as bottomSheetLayout.
      return new LayoutBottomSheetDialogShareChallengeCodeBinding((ConstraintLayout) rootView,
          bottomSheetLayout, btnJoinCampaigns, btnViewChallenge, imgShare, spacer, txtChallengeCode,
          txtClose, txtDesc, txtHeading, txtJoinCampaign);
    }
    // For example, with both buttons and imgShare present but no spacer, id still holds the spacer
    // id at the break, so the message ends in id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
