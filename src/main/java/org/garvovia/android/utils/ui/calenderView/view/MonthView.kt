/*
 * setMonth rebuilds the whole grid on each call, with one horizontal row per week. Blank cells go
 * before day 1 and after the month's last day, and each date gets one day view. Each day view
 * takes its enabled state, its selection look and its click handling from the CalendarView passed
 * in, and a click then leads the CalendarView to rebind when the selection changes.
 */
package org.garvovia.android.utils.ui.calenderView.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Calendar
import org.garvovia.android.R
import org.garvovia.android.databinding.ViewDayBinding
import org.garvovia.android.databinding.ViewOtherDayBinding
import org.garvovia.android.utils.ui.calenderView.model.Day
import org.garvovia.android.utils.ui.calenderView.view.customviews.CircleAnimationTextView.SelectionState

/** A month's days in rows of a week, each row starting on the locale's first day of the week. */
class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setMonth(month: Calendar, calendarView: CalendarView) {
        // Clearing first stops a reused view from keeping an earlier month's rows.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        val day = month.clone() as Calendar
        day.set(Calendar.DAY_OF_MONTH, 1)
        // Blank cells before day 1: if the 1st is a Wednesday (4) and weeks start on Monday (2),
        // (4 - 2 + 7) % 7 = 2.
        val leadingCells = (day.get(Calendar.DAY_OF_WEEK) - day.firstDayOfWeek + 7) % 7
        val dayCount = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        var row = LinearLayout(context)
        // Rounds the cell count up to full weeks: 2 blanks plus 31 days give (33 + 6) / 7 * 7 = 35
        // cells, which is five rows.
        for (cell in 0 until (leadingCells + dayCount + 6) / 7 * 7) {
            if (cell % 7 == 0) {
                row = LinearLayout(context)
                addView(row)
            }
            val dayNumber = cell - leadingCells + 1
            val view = if (dayNumber in 1..dayCount) {
                // One calendar is moved to each date, and Day copies it to its own midnight
                // calendar, so the days do not share state.
                day.set(Calendar.DAY_OF_MONTH, dayNumber)
                dayView(inflater, row, Day(day.time), calendarView)
            } else {
                // Cells outside 1..dayCount become blank placeholder views.
                ViewOtherDayBinding.inflate(inflater, row, false).root
            }
            row.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun dayView(inflater: LayoutInflater, row: LinearLayout, day: Day, calendarView: CalendarView): View {
        val binding = ViewDayBinding.inflate(inflater, row, false)
        // Days before the minimum are greyed out and disabled, so they cannot be picked.
        val enabled = !calendarView.isBeforeMinimum(day)
        binding.tvDayNumber.apply {
            text = day.calendar.get(Calendar.DAY_OF_MONTH).toString()
            gravity = Gravity.CENTER
            // A 40 dp cell height converted to px: 80 px at density 2.0.
            minHeight = (DAY_HEIGHT_DP * resources.displayMetrics.density).toInt()
            // Without a selection manager, every day is drawn unselected. isCircled below reads
            // this value, so this assignment must come first.
            selectionState = calendarView.selectionManager?.selectionState(day) ?: SelectionState.NONE
            setTextColor(
                ContextCompat.getColor(
                    context,
                    when {
                        // Checked in order, so a disabled day stays grey even if it is circled;
                        // circled days get white text over the filled circle.
                        !enabled -> R.color.grey
                        isCircled -> R.color.white
                        else -> R.color.darkest_grey
                    }
                )
            )
            isEnabled = enabled
            // The manager is read at click time, so a click does nothing while none is set; a
            // disabled view does not fire its listener.
            setOnClickListener { calendarView.selectionManager?.toggleDay(day) }
        }
        return binding.root
    }

    private companion object {
        const val DAY_HEIGHT_DP = 40
    }
}
