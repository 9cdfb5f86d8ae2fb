/*
 * Lets the user attach an optional note to the segment returned by
 * getLatestSegmentFromDBToSaveBaggagePicture, then hands control back to CameraActivity. onCreate
 * wires the click listeners, fills in the segment name and a text watcher, and registers a
 * keyboard listener that scrolls the form on short screens. Save and Skip both set
 * CreateSegmentState.segmentEndedByUser to true before returning, so the camera screen gets the
 * same flag whether or not a note was stored. Only Save writes to the database.
 */
package org.garvovia.android.ui.camera.segment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.garvovia.android.database.getLatestSegmentFromDBToSaveBaggagePicture
import org.garvovia.android.database.updateSegmentNotesInDB
import org.garvovia.android.databinding.ActivitySegmentNotesBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation
import org.garvovia.android.utils.extension.dismissKeyboard

/**
 * This class defines the behaviour of "Notes" screen activity. It simply lets user add an
 * optional Note to the latest segment and proceed.
 */
class SegmentNotesActivity : MvvmBaseActivity<ActivitySegmentNotesBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivitySegmentNotesBinding
        get() = ActivitySegmentNotesBinding::inflate

    /**
     * The system back action and the toolbar back arrow both end up here, so each one leaves with
     * the same pop animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setScreenSlidingPopAnimation()
    }

    // Setup the UI and behaviour for any interactive UI elements on screen
    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            onBackPressed()
        }

        // Save entered note if any and return to Camera screen.
        dataBinding?.btnSaveAndContinue?.setOnClickListener {
            dataBinding?.edtNotes?.dismissKeyboard() // Close keyboard
            // The note is trimmed before saving, which drops leading and trailing spaces. The save
            // runs before the flag is set and before navigation starts.
            dataBinding?.edtNotes?.text?.let { text ->
                updateSegmentNotesInDB(text.toString().trim()) // Save Note to segment.
            }
            CreateSegmentState.segmentEndedByUser = true
            goBackToCameraActivity()
        }

        // Skip entering any Note and return to Camera screen.
        dataBinding?.btnSkip?.setOnClickListener {
            dataBinding?.edtNotes?.dismissKeyboard() // Close keyboard
            CreateSegmentState.segmentEndedByUser = true
            goBackToCameraActivity()
        }
    }

    private fun setupViews() {
        // If no segment is found, the name view keeps its layout text; otherwise the name is shown
        // in double quotes, so Main St becomes "Main St".
        val segment = getLatestSegmentFromDBToSaveBaggagePicture()
        segment?.let {
            dataBinding?.txtSegmentName?.text = StringBuilder().append('"')
                                                .append(segment.name)
                                                .append('"')
                                                .toString()
        }

        dataBinding?.edtNotes?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, including text made only of spaces, enables Save; clearing
                // the field disables it again.
                s?.let {
                    // Allow save button to be enabled only if there's any text entered.
                    dataBinding?.btnSaveAndContinue?.isEnabled = s.isNotEmpty()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        setupViews()
        setScreenSlidingPushAnimation()

        // Height in dp is pixels divided by density: 1920 px at density 3.0 gives 640 dp, which is
        // under 720, so showing the keyboard scrolls the content by 180 pixels.
        val screenHeightDP = resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.density
        KeyboardVisibilityEvent.registerEventListener(this) { keyboardVisible ->
            if (keyboardVisible && screenHeightDP < 720F) {
                dataBinding?.nestedScrollView?.smoothScrollBy(0, 180)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing CameraActivity in the task receives this intent
     * instead of a new one being created, and the activities above it are finished.
     */
    private fun goBackToCameraActivity() {
        val intent = Intent(this, CameraActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        dataBinding?.edtNotes?.dismissKeyboard()
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, SegmentNotesActivity::class.java)
    }
}
