/*
 * Six fixed priority values, with NOT_SURE as the undecided option.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

enum class Priority {
    INSPIRE_CLEANUPS,
    IMPROVE_DATA_QUALITY,
    JOIN_CLEANUP,
    TRACK_IMPACT,
    CHANGE_POLICY,
    NOT_SURE
}
