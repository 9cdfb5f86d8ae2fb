package org.garvovia.android.utils.ui.calenderView.model

import java.util.Calendar
import java.util.Date
import org.garvovia.android.utils.ui.calenderView.utils.DateUtils

/** One calendar day: [date]'s day from its midnight. */
class Day(date: Date) {

    val calendar: Calendar = DateUtils.startOfDay(date)

    val date: Date get() = calendar.time

    val timeInMillis: Long get() = calendar.timeInMillis
}
