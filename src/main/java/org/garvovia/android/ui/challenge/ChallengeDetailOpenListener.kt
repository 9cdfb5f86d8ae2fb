/*
 * Reacts to a SlidingLayer on ChallengeDetailActivity. When the layer finishes opening, it starts
 * ParticipationDetailActivity for a result with the current challenge id and then closes the layer
 * again. The other callbacks do nothing.
 */
package org.garvovia.android.ui.challenge

import android.content.Intent

import com.wunderlist.slidinglayer.SlidingLayer

import org.garvovia.android.utils.constants.AppConstants

import timber.log.Timber

class ChallengeDetailOpenListener(
        private val activity: ChallengeDetailActivity
) : SlidingLayer.OnInteractListener {

    override fun onOpened() {
        Timber.i("onOpened")
        activity.startActivityForResult(Intent(
                activity,
                ParticipationDetailActivity::class.java
        ).apply {
            putExtra("EXTRA_CHALLENGE_ID", activity.challengeId)
        }, AppConstants.PARTICIPATION_REQUEST_CODE)
        // Closing the layer right after the launch leaves it shut when the user comes back from
        // the participation screen.
        activity.closeSliderLayer()
    }

    override fun onShowPreview() {
    }

    override fun onClosed() {
    }

    override fun onOpen() {
    }

    override fun onPreviewShowed() {
    }

    override fun onClose() {
    }
}
