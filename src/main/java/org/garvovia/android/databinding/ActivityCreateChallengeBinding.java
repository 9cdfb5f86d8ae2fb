/*
 * Binds the create-challenge layout to public final fields: a LinearLayout root with four card
 * containers, four action buttons, four text views, a toolbar and a heading. inflate turns
 * activity_create_challenge into views and passes the root to bind. bind looks up all fourteen
 * views in a fixed order and stops at the first one it cannot find. Otherwise it calls the private
 * constructor with them. Callers therefore get either a fully populated binding or a
 * NullPointerException naming one missing ID.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.garvovia.android.R;

public final class ActivityCreateChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardViewContainer1;

  @NonNull
  public final MaterialCardView cardViewContainer2;

  @NonNull
  public final MaterialCardView cardViewContainer3;

  @NonNull
  public final MaterialCardView cardViewContainer4;

  @NonNull
  public final MaterialButton challengeBuilderCreateCampaignBtn;

  @NonNull
  public final MaterialButton challengeBuilderCreateGlobalBtn;

  @NonNull
  public final TextView challengeBuilderCreateText1;

  @NonNull
  public final TextView challengeBuilderCreateText3;

  @NonNull
  public final TextView challengeBuilderCreateText4;

  @NonNull
  public final TextView challengeBuilderCreateText5;

  @NonNull
  public final MaterialButton challengeBuilderLocalBtn;

  @NonNull
  public final MaterialButton challengeBuilderLocalConnectedBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCreateChallengeHeading;

  /**
   * The fourteen views arrive positionally, and many share a type: four MaterialCardViews, four
   * MaterialButtons and five TextViews counting the heading. The argument order in bind must match
   * this list, or views land in the wrong fields without any error.
   */
  private ActivityCreateChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardViewContainer1, @NonNull MaterialCardView cardViewContainer2,
      @NonNull MaterialCardView cardViewContainer3, @NonNull MaterialCardView cardViewContainer4,
      @NonNull MaterialButton challengeBuilderCreateCampaignBtn,
      @NonNull MaterialButton challengeBuilderCreateGlobalBtn,
      @NonNull TextView challengeBuilderCreateText1,
      @NonNull TextView challengeBuilderCreateText3,
      @NonNull TextView challengeBuilderCreateText4,
      @NonNull TextView challengeBuilderCreateText5,
      @NonNull MaterialButton challengeBuilderLocalBtn,
      @NonNull MaterialButton challengeBuilderLocalConnectedBtn, @NonNull Toolbar toolbar,
      @NonNull TextView txtCreateChallengeHeading) {
    this.rootView = rootView;
    this.cardViewContainer1 = cardViewContainer1;
    this.cardViewContainer2 = cardViewContainer2;
    this.cardViewContainer3 = cardViewContainer3;
    this.cardViewContainer4 = cardViewContainer4;
    this.challengeBuilderCreateCampaignBtn = challengeBuilderCreateCampaignBtn;
    this.challengeBuilderCreateGlobalBtn = challengeBuilderCreateGlobalBtn;
    this.challengeBuilderCreateText1 = challengeBuilderCreateText1;
    this.challengeBuilderCreateText3 = challengeBuilderCreateText3;
    this.challengeBuilderCreateText4 = challengeBuilderCreateText4;
    this.challengeBuilderCreateText5 = challengeBuilderCreateText5;
    this.challengeBuilderLocalBtn = challengeBuilderLocalBtn;
    this.challengeBuilderLocalConnectedBtn = challengeBuilderLocalConnectedBtn;
    this.toolbar = toolbar;
    this.txtCreateChallengeHeading = txtCreateChallengeHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A given parent is used only to build layout
    // params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_create_challenge, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: cardViewContainer_1 and _2 are found but _3 is not. id becomes
    // R.id.cardViewContainer_3, and the break skips every later lookup and the constructor. The
    // code after the block then turns that ID into its resource name for the message.
    missingId: {
      // findViewById takes its type from the variable. A view with this ID that is not a
      // MaterialCardView throws ClassCastException here rather than the missing-view error.
      MaterialCardView cardViewContainer1 = rootView.findViewById(R.id.cardViewContainer_1);
      if (cardViewContainer1 == null) {
        id = R.id.cardViewContainer_1;
        break missingId;
      }

      MaterialCardView cardViewContainer2 = rootView.findViewById(R.id.cardViewContainer_2);
      if (cardViewContainer2 == null) {
        id = R.id.cardViewContainer_2;
        break missingId;
      }

      MaterialCardView cardViewContainer3 = rootView.findViewById(R.id.cardViewContainer_3);
      if (cardViewContainer3 == null) {
        id = R.id.cardViewContainer_3;
        break missingId;
      }

      MaterialCardView cardViewContainer4 = rootView.findViewById(R.id.cardViewContainer_4);
      if (cardViewContainer4 == null) {
        id = R.id.cardViewContainer_4;
        break missingId;
      }

      MaterialButton challengeBuilderCreateCampaignBtn = rootView.findViewById(R.id.challenge_builder_create_campaign_btn);
      if (challengeBuilderCreateCampaignBtn == null) {
        id = R.id.challenge_builder_create_campaign_btn;
        break missingId;
      }

      MaterialButton challengeBuilderCreateGlobalBtn = rootView.findViewById(R.id.challenge_builder_create_global_btn);
      if (challengeBuilderCreateGlobalBtn == null) {
        id = R.id.challenge_builder_create_global_btn;
        break missingId;
      }

      // Field names follow the IDs with underscores removed and camel case applied, e.g.
      // challenge_builder_create_text_1 becomes challengeBuilderCreateText1.
      TextView challengeBuilderCreateText1 = rootView.findViewById(R.id.challenge_builder_create_text_1);
      if (challengeBuilderCreateText1 == null) {
        id = R.id.challenge_builder_create_text_1;
        break missingId;
      }

      TextView challengeBuilderCreateText3 = rootView.findViewById(R.id.challenge_builder_create_text_3);
      if (challengeBuilderCreateText3 == null) {
        id = R.id.challenge_builder_create_text_3;
        break missingId;
      }

      TextView challengeBuilderCreateText4 = rootView.findViewById(R.id.challenge_builder_create_text_4);
      if (challengeBuilderCreateText4 == null) {
        id = R.id.challenge_builder_create_text_4;
        break missingId;
      }

      TextView challengeBuilderCreateText5 = rootView.findViewById(R.id.challenge_builder_create_text_5);
      if (challengeBuilderCreateText5 == null) {
        id = R.id.challenge_builder_create_text_5;
        break missingId;
      }

      MaterialButton challengeBuilderLocalBtn = rootView.findViewById(R.id.challenge_builder_local_btn);
      if (challengeBuilderLocalBtn == null) {
        id = R.id.challenge_builder_local_btn;
        break missingId;
      }

      MaterialButton challengeBuilderLocalConnectedBtn = rootView.findViewById(R.id.challenge_builder_local_connected_btn);
      if (challengeBuilderLocalConnectedBtn == null) {
        id = R.id.challenge_builder_local_connected_btn;
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView txtCreateChallengeHeading = rootView.findViewById(R.id.txtCreateChallengeHeading);
      if (txtCreateChallengeHeading == null) {
        id = R.id.txtCreateChallengeHeading;
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the root passed to
      // bind to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityCreateChallengeBinding((LinearLayout) rootView, cardViewContainer1,
          cardViewContainer2, cardViewContainer3, cardViewContainer4,
          challengeBuilderCreateCampaignBtn, challengeBuilderCreateGlobalBtn,
          challengeBuilderCreateText1, challengeBuilderCreateText3, challengeBuilderCreateText4,
          challengeBuilderCreateText5, challengeBuilderLocalBtn, challengeBuilderLocalConnectedBtn,
          toolbar, txtCreateChallengeHeading);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message names the
    // exact layout ID, e.g. one ending in id/cardViewContainer_3. NullPointerException is the type
    // callers see for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
