/*
 * Offers two ways to go on after a segment. "Documented only" opens SegmentNotesActivity.
 * "Documented and picked" opens the segment camera in baggage mode, so the next photo is saved as
 * a BAGGAGE record. goBackToCameraActivity returns to the CameraActivity already in the task and
 * drops the screens above it.
 */
package org.garvovia.android.ui.camera.segment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.databinding.ActivitySegmentDocumentBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation

class SegmentDocumentActivity : MvvmBaseActivity<ActivitySegmentDocumentBinding>() {

    companion object {
        fun newIntent(context: Context) = Intent(context, SegmentDocumentActivity::class.java)
    }

    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            onBackPressed()
        }
        dataBinding?.btnDocumentedOnly?.setOnClickListener {
            // This path takes no photo. It goes straight to the notes screen.
            startActivity(SegmentNotesActivity.newIntent(this))
        }
        dataBinding?.btnDocumentedPicked?.setOnClickListener {
            goToSegmentDetailsCamera()
        }
    }

    /**
     * Passing false makes the camera show the basket/bag heading and link the photo to the latest
     * segment found in the database.
     */
    private fun goToSegmentDetailsCamera() {
        startActivity(
            SegmentDetailsCameraActivity.newIntent(
                context = this@SegmentDocumentActivity,
                isSegmentStartPicture = false
            )
        )
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySegmentDocumentBinding
        get() = ActivitySegmentDocumentBinding::inflate

    override fun onBackPressed() {
        super.onBackPressed()
        setScreenSlidingPopAnimation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        this.setScreenSlidingPushAnimation()
    }

    fun goBackToCameraActivity() {
        startActivity(Intent(this@SegmentDocumentActivity, CameraActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

}
