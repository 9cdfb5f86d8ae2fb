/*
 * Hosts a vertical RecyclerView of month views, each bound from a copy of the minimum day's
 * calendar moved forward by its position. Selection lives in an optional RangeSelectionManager,
 * which the month views query and call on click. When the manager reports a change, the adapter
 * rebinds every month so that all day cells redraw. Changing the selection type or the minimum
 * date also rebinds everything.
 */
package org.garvovia.android.utils.ui.calenderView.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.garvovia.android.databinding.ViewDayOfWeekBinding
import org.garvovia.android.databinding.ViewMonthBinding
import org.garvovia.android.utils.ui.calenderView.model.Day
import org.garvovia.android.utils.ui.calenderView.selection.RangeSelectionManager

/**
 * Months one under another, from the minimum date's month on, where days from the minimum date
 * (today unless set) can be picked as the selection type allows.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Null means days are shown but cannot be picked. Setting the type replaces the manager rather
     * than resetting it, so any earlier range is dropped.
     */
    var selectionManager: RangeSelectionManager? = null
        private set
    /**
     * Midnight of the day the view was created, until setMinimumDate is called; it sets both the
     * first month shown and the earliest enabled day.
     */
    private var minimumDay = Day(Date())
    private val monthAdapter = MonthAdapter()

    init {
        addView(
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = monthAdapter
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
    }

    /** [SELECTION_TYPE_RANGE] picks a range of days; no other type picks any. */
    fun setSelectionType(selectionType: Int) {
        // Only this type creates a manager, and its callback rebinds all months after each toggle.
        selectionManager = if (selectionType == SELECTION_TYPE_RANGE) {
            RangeSelectionManager { monthAdapter.notifyDataSetChanged() }
        } else null
        // Rebinding makes existing cells show the new manager's state, or none.
        monthAdapter.notifyDataSetChanged()
    }

    fun setMinimumDate(date: Date) {
        minimumDay = Day(date)
        monthAdapter.notifyDataSetChanged()
    }

    /**
     * Both sides are midnights, so the minimum day itself never counts as before the minimum.
     */
    fun isBeforeMinimum(day: Day) = day.timeInMillis < minimumDay.timeInMillis

    private class MonthHolder(val binding: ViewMonthBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class MonthAdapter : RecyclerView.Adapter<MonthHolder>() {

        /**
         * The list is fixed at MONTH_COUNT months from the minimum date's month, so days past the
         * last month are never shown.
         */
        override fun getItemCount() = MONTH_COUNT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ViewMonthBinding.inflate(inflater, parent, false)
            // shortWeekdays is indexed 1 to 7, with Calendar.SUNDAY as 1 and index 0 empty, which
            // is why the index below adds 1.
            val dayNames = DateFormatSymbols.getInstance().shortWeekdays
            val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek
            binding.llMonthHeader.orientation = LinearLayout.HORIZONTAL
            for (i in 0 until 7) {
                val dayName = ViewDayOfWeekBinding.inflate(inflater, binding.llMonthHeader, false).tvDayName
                // Rotates the names to start at the locale's first weekday: with Monday (2) first,
                // i = 0 gives index 2, and i = 6 gives (1 + 6) % 7 + 1 = 1, Sunday.
                dayName.text = dayNames[(firstDayOfWeek - 1 + i) % 7 + 1]
                dayName.gravity = Gravity.CENTER
                // Zero width with weight 1 splits the header into seven equal columns, like
                // MonthView's day cells.
                binding.llMonthHeader.addView(dayName, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            return MonthHolder(binding)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            // Cloned so the shared minimumDay stays unchanged. Day 1 is set first, so each month
            // starts from its first day, and position 0 is the minimum date's own month.
            val month = minimumDay.calendar.clone() as Calendar
            month.set(Calendar.DAY_OF_MONTH, 1)
            month.add(Calendar.MONTH, position)
            holder.binding.tvMonthName.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.time)
            // MonthView needs the CalendarView to check the minimum date and to reach the current
            // selection manager.
            holder.binding.monthView.setMonth(month, this@CalendarView)
        }
    }

    companion object {
        const val SELECTION_TYPE_RANGE = 2
        /**
         * 24 months from the minimum's month, two years of months.
         */
        private const val MONTH_COUNT = 24
    }
}
