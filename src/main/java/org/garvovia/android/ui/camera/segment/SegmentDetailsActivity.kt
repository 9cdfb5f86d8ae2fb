/*
 * Hosts the confirmation step that follows a segment photo. The camera screen starts it through
 * newIntent with the stored photo's id, local path and S3 path. On a fresh start, onCreate reads
 * those extras and shows a SegmentDetailsPhotoConfirmationFragment built from them. Fragments
 * replace each other in one container with slide animations that follow layout direction, and back
 * pops them until one remains, when the activity finishes. goBackToCameraActivity and
 * cancelUserSegment both return to CameraActivity, and cancelling first deletes the stored photo
 * record by its id.
 */
package org.garvovia.android.ui.camera.segment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.database.removeLitterFromLocalStorage
import org.garvovia.android.databinding.ActivitySegmentDetailsBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.ui.camera.segment.fragment.SegmentDetailsPhotoConfirmationFragment
import org.garvovia.android.utils.isRTL
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation
import androidx.fragment.app.Fragment

class SegmentDetailsActivity : MvvmBaseActivity<ActivitySegmentDetailsBinding>() {

    companion object {
        /**
         * The flag uses the shared KEY_IS_SEGMENT_START_PICTURE constant, while the three strings
         * use literal keys that onCreate and cancelUserSegment must read back with exactly the
         * same spelling.
         */
        fun newIntent(
            context: Context,
            isSegmentStartPicture: Boolean,
            segmentPhotoId: String,
            segmentPhotoPath: String,
            segmentPhotoS3Path: String
        ) = Intent(context, SegmentDetailsActivity::class.java).apply {
            putExtra(KEY_IS_SEGMENT_START_PICTURE, isSegmentStartPicture)
            putExtra("KEY_SEGMENT_PHOTO_ID", segmentPhotoId)
            putExtra("KEY_SEGMENT_PHOTO_LOCAL_PATH", segmentPhotoPath)
            putExtra("KEY_SEGMENT_PHOTO_S3_PATH", segmentPhotoS3Path)
        }
    }

    private fun popFragment() {
        supportFragmentManager.popBackStack()
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()!!.apply {
            // In right-to-left layouts every slide is mirrored, so a pushed fragment enters from
            // the left and a popped one comes back from the right.
            if (isRTL())
                setCustomAnimations(
                    R.anim.enter_from_left,  // enter
                    R.anim.exit_to_right,  // exit
                    R.anim.enter_from_right,  // popEnter
                    R.anim.exit_to_left // popExit
                )
            else
                setCustomAnimations(
                    R.anim.enter_from_right,  // enter
                    R.anim.exit_to_left,  // exit
                    R.anim.enter_from_left,  // popEnter
                    R.anim.exit_to_right // popExit
                )

            replace(R.id.fragmentContainer, fragment)
            // Every fragment goes on the back stack under its class name, which is what
            // onBackPressed counts.
            addToBackStack(fragment::class.simpleName)
            commit()
        }
    }

    override fun onBackPressed() {
        setScreenSlidingPopAnimation(this)
        // Popping the last entry would leave an empty container, so with one entry left the
        // activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1)
            finish()
        else
            popFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setScreenSlidingPushAnimation()
        // A null intent or a missing extra falls back to true, so the photo is treated as a
        // segment start picture.
        val isSegmentStartPicture = intent?.getBooleanExtra(KEY_IS_SEGMENT_START_PICTURE, true)
                ?: true
        val segmentPhotoId = intent.getStringExtra("KEY_SEGMENT_PHOTO_ID")
        val segmentPhotoLocalPath = intent.getStringExtra("KEY_SEGMENT_PHOTO_LOCAL_PATH")
        val segmentPhotoS3Path = intent.getStringExtra("KEY_SEGMENT_PHOTO_S3_PATH")
        // On recreation the fragment manager restores the fragment already shown, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) addFragment(
            fragment = SegmentDetailsPhotoConfirmationFragment.newInstance(
                isSegmentStartPicture = isSegmentStartPicture,
                segmentPhotoId = segmentPhotoId.orEmpty(),
                segmentStartPhotoPath = segmentPhotoLocalPath.orEmpty(),
                segmentStartPhotoS3Path = segmentPhotoS3Path.orEmpty()
            )
        )
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySegmentDetailsBinding
        get() = ActivitySegmentDetailsBinding::inflate


    fun goBackToCameraActivity() {
        startActivity(Intent(this@SegmentDetailsActivity, CameraActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses the CameraActivity already in the task and drops
            // the screens above it rather than opening a second camera.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    fun cancelUserSegment() {
        // The id is the value addLitterInDB returned on the camera screen, so this drops that
        // photo record before leaving. Nothing is removed when the extra is absent.
        intent?.getStringExtra("KEY_SEGMENT_PHOTO_ID")?.let { removeLitterFromLocalStorage(it) }
        startActivity(Intent(this@SegmentDetailsActivity, CameraActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

}
