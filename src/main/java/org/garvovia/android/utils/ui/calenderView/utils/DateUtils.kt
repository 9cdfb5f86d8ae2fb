package org.garvovia.android.utils.ui.calenderView.utils

import java.util.Calendar
import java.util.Date

object DateUtils {

    /** A calendar set to midnight at the start of [date]'s day. */
    @JvmStatic
    fun startOfDay(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Whether [date1] falls on a day before [date2]'s, whatever their times. */
    @JvmStatic
    fun isBeforeDay(date1: Date, date2: Date) = startOfDay(date1).before(startOfDay(date2))
}
