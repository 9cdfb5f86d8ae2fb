/*
 * Lets the user pick a challenge's date range on a CalendarView that lives in the shared
 * CreateChallengeState rather than in this activity. onCreate first binds the state's LiveData to
 * the date labels and the done button, then places the calendar. The calendar is created only once
 * and stored in calenderViewLiveData, and every later creation detaches and re-adds that same
 * instance, so its selection carries over. onDestroy detaches it again so the next activity can
 * take it.
 */
package org.garvovia.android.ui.challengeBuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityChallengeBuilderDatePickerBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.ui.calenderView.model.Day
import org.garvovia.android.utils.ui.calenderView.utils.DateUtils
import org.garvovia.android.utils.ui.calenderView.view.CalendarView
import java.util.Date

class ChallengeBuilderDatePickerActivity :
    MvvmBaseActivity<ActivityChallengeBuilderDatePickerBinding>() {

    /**
     * The observers follow this activity's lifecycle, and a null date shows as an empty label.
     */
    private fun dateSelectionListener() {
        with(CreateChallengeState) {
            startDateShortLiveData.observe(this@ChallengeBuilderDatePickerActivity) {
                findViewById<AppCompatTextView>(R.id.text_view_from_date).text = it ?: ""
            }
            endDateShortLiveData.observe(this@ChallengeBuilderDatePickerActivity) {
                findViewById<AppCompatTextView>(R.id.text_view_to_date).text = it ?: ""
            }
            isShortDateEnable.observe(this@ChallengeBuilderDatePickerActivity) {
                // A failure is caught, and the done button keeps its previous enabled state.
                try {
                    // The range is valid unless the start date lies after the end date
                    val isRangeValid =
                        if (challengeDateLiveData.value?.start != null && challengeDateLiveData.value?.end != null)
                            !challengeDateLiveData.value!!.start!!.after(challengeDateLiveData.value!!.end)
                        else true
                    // When start or end is null the range counts as valid, so only
                    // isShortDateEnable decides; with start on the 10th and end on the 5th,
                    // after() is true and the button is disabled, while equal days stay enabled.
                    findViewById<MaterialButton>(R.id.done_btn).isEnabled = it && isRangeValid
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Done only closes the screen, because the chosen dates are already held in
            // CreateChallengeState.
            findViewById<MaterialButton>(R.id.done_btn)
                .setOnClickListener {

                    finish()

                }
        }
    }

    fun addCalenderView() {
        with(CreateChallengeState) {
            // A stored calendar is reused as is, so its stored dates are not re-applied.
            if (calenderViewLiveData.value == null) {
                // It is built with the application context, so the view kept in shared state holds
                // no reference to this activity.
                CalendarView(applicationContext, null).apply {
                    setSelectionType(2)
                    challengeDateLiveData.value?.start?.let {
                        // Only for a challenge that has an id, and whose start lies before today,
                        // does that start become the minimum date.
                        if (challengeIDLiveData.value != null && DateUtils.isBeforeDay(
                                it,
                                Date()
                            )
                        )
                            setMinimumDate(it)
                        // Toggling the stored start and end days preselects the saved range, and
                        // each is skipped when null.
                        selectionManager?.apply {
                            toggleDay(Day(it))
                        }
                    }
                    challengeDateLiveData.value?.end?.let { date ->
                        selectionManager?.apply {
                            toggleDay(Day(date))
                        }
                    }
                }.apply {
                    calenderViewLiveData.value = this
                }
            }
            (calenderViewLiveData.value)?.apply calendarView@{
                // Zero width and height mean match constraints, so the four connections below size
                // it to fill the full width from under the from-date label down to the bottom.
                layoutParams = ConstraintLayout.LayoutParams(0, 0)
                val constraintSet = ConstraintSet()
                // A fresh id gives the ConstraintSet connections a key for this view in the new
                // layout.
                id = View.generateViewId()
                // A view that still has a parent cannot be added to another ViewGroup, so it is
                // removed from any previous container first.
                if (parent != null)
                    (parent as ViewGroup).removeView(this)
                layoutDirection = View.LAYOUT_DIRECTION_LTR
                // Index 0 makes it the first child, so it is drawn beneath the other views.
                this@ChallengeBuilderDatePickerActivity.findViewById<ConstraintLayout>(R.id.main_container).addView(
                    this,
                    0
                )
                constraintSet.apply {
                    // Cloning copies the container's existing constraints so that applyTo keeps
                    // them and only adds the calendar's.
                    clone(this@ChallengeBuilderDatePickerActivity.findViewById<ConstraintLayout>(R.id.main_container))
                    connect(
                        this@calendarView.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    connect(
                        this@calendarView.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        this@calendarView.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    connect(
                        this@calendarView.id,
                        ConstraintSet.TOP,
                        this@ChallengeBuilderDatePickerActivity.findViewById<AppCompatTextView>(R.id.text_view_from_date).id,
                        ConstraintSet.BOTTOM
                    )
                }.applyTo(this@ChallengeBuilderDatePickerActivity.findViewById<ConstraintLayout>(R.id.main_container))
            }

        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityChallengeBuilderDatePickerBinding get() =
        ActivityChallengeBuilderDatePickerBinding::inflate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        dateSelectionListener()
        addCalenderView()
    }

    /**
     * The shared calendar is detached so it does not remain inside this destroyed activity's view
     * tree and can be added to the next one.
     */
    override fun onDestroy() {
        CreateChallengeState.calenderViewLiveData.value?.let { calendarView ->
            (calendarView.parent as? ViewGroup)?.removeView(calendarView)
        }
        super.onDestroy()
    }

    /**
     * Up navigation acts as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
