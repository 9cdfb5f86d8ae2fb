/*
 * Holds one calendar day with an active flag and a litter count. It formats that day as month/day
 * with no leading zeros.
 */
package org.garvovia.android.data.model

import android.annotation.SuppressLint
import android.os.Build
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

data class DayData(
    var day: Date = Date(),
    var active: Boolean = false,
    var litterCount: Int = 0
) {

    val dateString: String get() = run {
        // Both branches give the same text in the device's default time zone, e.g. March 5 becomes
        // "3/5". The java.time path needs API 26 (O) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date = day.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDate()

            "" + date.monthValue + "/" + date.dayOfMonth
        } else {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat("M/d").format(day)
        }
    }
}
