/*
 * Reloads global challenges, using the last location when known, plus my and saved challenges,
 * then clears the pull-to-refresh spinner after one second.
 */
package org.garvovia.android.ui.home.challenge

import kotlinx.coroutines.delay

internal suspend fun ChallengesFragment.refreshChallenges() {
    userCurrentLocation?.let {
        populateGlobalChallenges(it.lat, it.lng)
    } ?: run {
        populateGlobalChallenges()
    }
    populateMyChallenges()
    populateSavedChallenges()

    delay(1000)
    dataBinding?.pullToRefresh?.isRefreshing = false
}
