package org.garvovia.android.ui.home

import kotlinx.coroutines.delay

// further retry taps are ignored for two seconds after an upload retry starts
internal suspend fun HomeActivity.retryUploadInBackground() {

    if (!isRetryButtonPressed) {
        isRetryButtonPressed = true
        beginUploadInBackground()
        delay(2000)
        // If the coroutine is cancelled during the delay, this line never runs and the flag stays
        // true.
        isRetryButtonPressed = false
    }
}

internal suspend fun setupViewsRetryCoroutine(activity: HomeActivity) = activity.retryUploadInBackground()
