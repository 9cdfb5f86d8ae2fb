/*
 * Leaderboard time windows, each holding its length in days as value.
 */
package org.garvovia.android.ui.home.leaderboard

enum class LeaderboardDuration(val value: Int) {
    LAST_24_HOURS(1),
    LAST_7_DAYS(7),
    LAST_15_DAYS(15),
    LAST_30_DAYS(30)
}
