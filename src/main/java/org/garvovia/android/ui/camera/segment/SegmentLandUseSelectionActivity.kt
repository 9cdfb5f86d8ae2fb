/*
 * Saves the chosen land use of the segment being built in CreateSegmentState and routes to the
 * next step. INLAND needs a sub-type, so it opens SegmentSubLandUseSelectionActivity. RIVER and
 * COASTAL go straight to the camera for the segment start photo. Cancel and back both clear the
 * shared state, so a later segment starts with a new local id and no earlier choices.
 */
package org.garvovia.android.ui.camera.segment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivitySegmentLandUseSelectionBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation

class SegmentLandUseSelectionActivity : MvvmBaseActivity<ActivitySegmentLandUseSelectionBinding>() {

    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            onBackPressed()
        }
        dataBinding?.btnInLand?.setOnClickListener {
            // The type is stored before navigating so that later screens can read it from the
            // shared state.
            CreateSegmentState.segmentLandUseType = SegmentLandUseType.INLAND
            goToSegmentSubLandUseSelection()
        }
        dataBinding?.btnRiver?.setOnClickListener {
            CreateSegmentState.segmentLandUseType = SegmentLandUseType.RIVER
            goToSegmentDetailsCamera()
        }
        dataBinding?.btnCoastal?.setOnClickListener {
            CreateSegmentState.segmentLandUseType = SegmentLandUseType.COASTAL
            goToSegmentDetailsCamera()
        }
        dataBinding?.btnCancel?.setOnClickListener {
            // The state is cleared before returning to the camera, so a discarded segment's id and
            // choices are not carried into the next one.
            CreateSegmentState.clearSegmentState()
            goBackToCameraActivity()
        }
    }

    /**
     * Passing true marks the next photo as the segment start picture, linked to
     * CreateSegmentState.segmentLocalId.
     */
    private fun goToSegmentDetailsCamera() {
        startActivity(
            SegmentDetailsCameraActivity.newIntent(
                context = this@SegmentLandUseSelectionActivity,
                isSegmentStartPicture = true
            )
        )
    }

    private fun goToSegmentSubLandUseSelection() {
        startActivity(Intent(
            this@SegmentLandUseSelectionActivity,
            SegmentSubLandUseSelectionActivity::class.java
        )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        this.setScreenSlidingPushAnimation()
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySegmentLandUseSelectionBinding
        get() = ActivitySegmentLandUseSelectionBinding::inflate

    override fun onBackPressed() {
        super.onBackPressed()
        setScreenSlidingPopAnimation(this)
        // Going back discards the segment being built, just as cancelling does.
        CreateSegmentState.clearSegmentState()
    }

    private fun goBackToCameraActivity() {
        startActivity(Intent(this@SegmentLandUseSelectionActivity, CameraActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

}
