/*
 * Shows six land sub-use choices for the segment being created. Each button stores its
 * SegmentSubLandUseType in CreateSegmentState.segmentSubLandUseType and opens
 * SegmentDetailsCameraActivity. This screen is not finished when a choice is made, so backing out
 * of the next screen returns here. Cancel instead calls clearSegmentState and brings
 * CameraActivity forward, finishing this screen if CameraActivity is already in the task.
 */
package org.garvovia.android.ui.camera.segment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivitySegmentSubLandUseSelectionBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation

/**
 * This class defines the behaviour of "Land Sub-use" screen activity. It simply lets user
 * select a Land Sub-use.
 */
class SegmentSubLandUseSelectionActivity : MvvmBaseActivity<ActivitySegmentSubLandUseSelectionBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivitySegmentSubLandUseSelectionBinding
        get() = ActivitySegmentSubLandUseSelectionBinding::inflate

    /**
     * Toolbar back and system back share this path and its pop animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setScreenSlidingPopAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        setScreenSlidingPushAnimation()
    }

    // Setup the UI and behaviour for any interactive UI elements on screen
    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            onBackPressed()
        }

        // Each choice sets the state field before navigating, and a later choice made after coming
        // back overwrites the earlier one.
        dataBinding?.btnRoadRural?.setOnClickListener {
            CreateSegmentState.segmentSubLandUseType = SegmentSubLandUseType.ROAD_RURAL
            goToSegmentDetailsCamera()
        }

        dataBinding?.btnCityTown?.setOnClickListener {
            CreateSegmentState.segmentSubLandUseType = SegmentSubLandUseType.CITY_TOWN
            goToSegmentDetailsCamera()
        }

        dataBinding?.btnIndustrial?.setOnClickListener {
            CreateSegmentState.segmentSubLandUseType = SegmentSubLandUseType.INDUSTRIAL
            goToSegmentDetailsCamera()
        }

        dataBinding?.btnParkUrban?.setOnClickListener {
            CreateSegmentState.segmentSubLandUseType = SegmentSubLandUseType.PARK_URBAN
            goToSegmentDetailsCamera()
        }

        dataBinding?.btnParkAgricultural?.setOnClickListener {
            CreateSegmentState.segmentSubLandUseType = SegmentSubLandUseType.PARK_AGRICULTURAL
            goToSegmentDetailsCamera()
        }

        dataBinding?.btnOther?.setOnClickListener {
            CreateSegmentState.segmentSubLandUseType = SegmentSubLandUseType.OTHER
            goToSegmentDetailsCamera()
        }

        // Discard the segment that was gonna be created and return to Camera screen.
        dataBinding?.btnCancel?.setOnClickListener {
            // Clearing happens before navigation, so the cleared state is already in place when
            // the camera screen is brought forward.
            CreateSegmentState.clearSegmentState()
            goBackToCameraActivity()
        }
    }

    private fun goToSegmentDetailsCamera() {
        // The true argument is passed unchanged to SegmentDetailsCameraActivity.newIntent, and
        // this activity stays on the stack beneath the new screen.
        val intent = SegmentDetailsCameraActivity.newIntent(this, true)
        startActivity(intent)
    }

    private fun goBackToCameraActivity() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing CameraActivity instance and finishes the
        // activities above it, including this one.
        val intent = Intent(this, CameraActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

}
