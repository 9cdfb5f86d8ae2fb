package org.garvovia.android.utils.ui.calenderView.selection

import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.utils.ui.calenderView.model.Day
import org.garvovia.android.utils.ui.calenderView.view.customviews.CircleAnimationTextView.SelectionState

/**
 * Picks a range of days: a toggle sets the start, the next one the end (or a new start when it is
 * earlier), and one after a whole range starts anew. Each pick is posted to the challenge builder.
 */
class RangeSelectionManager(private val onSelectionChanged: () -> Unit) {

    private var start: Day? = null
    private var end: Day? = null

    fun toggleDay(day: Day) {
        val first = start
        if (first == null || end != null || day.timeInMillis < first.timeInMillis) {
            start = day
            end = null
        } else {
            end = day
        }
        CreateChallengeState.challengeDateLiveData.postValue(
            CreateChallengeState.ChallengeDate(start?.date, end?.date)
        )
        onSelectionChanged()
    }

    fun selectionState(day: Day): SelectionState {
        val time = day.timeInMillis
        val first = start?.timeInMillis ?: return SelectionState.NONE
        val last = end?.timeInMillis ?: first
        return when {
            time == first && time == last -> SelectionState.SINGLE
            time == first -> SelectionState.START
            time == last -> SelectionState.END
            time in first..last -> SelectionState.MIDDLE
            else -> SelectionState.NONE
        }
    }
}
