/*
 * Wraps the challenge bottom-sheet layout, exposing two buttons, header and logo images, a
 * progress bar, and text views for title, date, slug and pickup counts as final fields. inflate
 * inflates the layout and hands its root to bind. bind runs through all twelve lookups in a fixed
 * order and builds the object only when every one succeeds. No public field refers to the root
 * view, so getRoot is the way to reach it.
 */
package org.garvovia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.garvovia.android.R;

public final class LayoutChallengeBottomsheetBinding implements ViewBinding {
  /**
   * The only reference to the root view; no public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel-case forms of the snake_case ids. For example, buttonConnect is bound
   * from R.id.button_connect.
   */
  @NonNull
  public final MaterialButton buttonConnect;

  @NonNull
  public final MaterialButton buttonParticipate;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackground;

  @NonNull
  public final AppCompatImageView imageviewHeaderBackgroundCurved;

  @NonNull
  public final AppCompatImageView imageviewLogo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView textviewDate;

  @NonNull
  public final TextView textviewGlobalChallenge;

  @NonNull
  public final TextView textviewPickupCount;

  @NonNull
  public final AppCompatTextView textviewSlug;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView textviewTotalPickupCount;

  private LayoutChallengeBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonConnect, @NonNull MaterialButton buttonParticipate,
      @NonNull AppCompatImageView imageviewHeaderBackground,
      @NonNull AppCompatImageView imageviewHeaderBackgroundCurved,
      @NonNull AppCompatImageView imageviewLogo, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView textviewDate, @NonNull TextView textviewGlobalChallenge,
      @NonNull TextView textviewPickupCount, @NonNull AppCompatTextView textviewSlug,
      @NonNull TextView textviewTitle, @NonNull TextView textviewTotalPickupCount) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.buttonParticipate = buttonParticipate;
    this.imageviewHeaderBackground = imageviewHeaderBackground;
    this.imageviewHeaderBackgroundCurved = imageviewHeaderBackgroundCurved;
    this.imageviewLogo = imageviewLogo;
    this.progressbar = progressbar;
    this.textviewDate = textviewDate;
    this.textviewGlobalChallenge = textviewGlobalChallenge;
    this.textviewPickupCount = textviewPickupCount;
    this.textviewSlug = textviewSlug;
    this.textviewTitle = textviewTitle;
    this.textviewTotalPickupCount = textviewTotalPickupCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached; the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless, so the inflater only takes layout params from
    // parent. Attaching is done by the addView below, which throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_challenge_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each id is recorded before its search so the break can report it. findViewById matches the
      // root or a descendant, and for a duplicated id returns the first match it finds.
      id = R.id.button_connect;
      MaterialButton buttonConnect = rootView.findViewById(R.id.button_connect);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.button_participate;
      MaterialButton buttonParticipate = rootView.findViewById(R.id.button_participate);
      if (buttonParticipate == null) {
        break missingId;
      }

      id = R.id.imageview_header_background;
      AppCompatImageView imageviewHeaderBackground = rootView.findViewById(R.id.imageview_header_background);
      if (imageviewHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageview_header_background_curved;
      AppCompatImageView imageviewHeaderBackgroundCurved = rootView.findViewById(R.id.imageview_header_background_curved);
      if (imageviewHeaderBackgroundCurved == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      AppCompatImageView imageviewLogo = rootView.findViewById(R.id.imageview_logo);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.textview_date;
      // textviewDate and textviewSlug are typed AppCompatTextView while the other text views are
      // plain TextView. A layout view of a different class fails this assignment with
      // ClassCastException.
      AppCompatTextView textviewDate = rootView.findViewById(R.id.textview_date);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_global_challenge;
      TextView textviewGlobalChallenge = rootView.findViewById(R.id.textview_global_challenge);
      if (textviewGlobalChallenge == null) {
        break missingId;
      }

      id = R.id.textview_pickup_count;
      TextView textviewPickupCount = rootView.findViewById(R.id.textview_pickup_count);
      if (textviewPickupCount == null) {
        break missingId;
      }

      id = R.id.textview_slug;
      AppCompatTextView textviewSlug = rootView.findViewById(R.id.textview_slug);
      if (textviewSlug == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(R.id.textview_title);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.textview_total_pickup_count;
      TextView textviewTotalPickupCount = rootView.findViewById(R.id.textview_total_pickup_count);
      if (textviewTotalPickupCount == null) {
        break missingId;
      }

      // The root is not cast anywhere before this call. A root that is not a ConstraintLayout
      // therefore passes every lookup and throws ClassCastException only here.
      return new LayoutChallengeBottomsheetBinding((ConstraintLayout) rootView, buttonConnect,
          buttonParticipate, imageviewHeaderBackground, imageviewHeaderBackgroundCurved,
          imageviewLogo, progressbar, textviewDate, textviewGlobalChallenge, textviewPickupCount,
          textviewSlug, textviewTitle, textviewTotalPickupCount);
    }
    // Only a break reaches here. For example, if the first eleven views exist but
    // textview_total_pickup_count does not, id holds R.id.textview_total_pickup_count and the
    // message ends in id/textview_total_pickup_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
