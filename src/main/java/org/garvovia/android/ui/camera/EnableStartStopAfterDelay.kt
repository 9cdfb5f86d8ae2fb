package org.garvovia.android.ui.camera

import kotlinx.coroutines.delay

import org.garvovia.android.databinding.ActivityCameraBinding

/**
 * The delay suspends without blocking, and the caller's context decides which thread sets
 * isEnabled.
 */
suspend fun enableStartStopAfterDelay(binding: ActivityCameraBinding){
    // re-enable the start stop button after 1.5 sec
    delay(1500)
    binding.btnStartStop.isEnabled = true
}
