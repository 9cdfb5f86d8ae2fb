/*
 * Mutable holder of DayData entries and a count goal, both with defaults.
 */
package org.garvovia.android.data.model

class GamificationData {
    var daysData: List<DayData> = ArrayList()
    var litterCountGoal: Int = 19
}
