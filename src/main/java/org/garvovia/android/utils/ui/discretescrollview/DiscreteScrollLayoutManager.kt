/*
 * A horizontal LinearLayoutManager whose scroller aims for the centre rather than the nearest
 * edge. DiscreteScrollView's snap helper also uses createScroller, so snaps and smooth scrolls
 * share the same centring and duration.
 */
package org.garvovia.android.utils.ui.discretescrollview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** Lays items in a line; smooth scrolls bring an item to the centre within the transition time. */
class DiscreteScrollLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Duration in ms of each scroll's final approach. It is read when that approach is computed,
     * so a change applies to later scrolls.
     */
    var transitionTimeMillis = 150
    private var horizontalScrollEnabled = true

    /** Turns the user's horizontal scrolling on or off; scrolls asked for in code still run. */
    fun enableDisableHorizontalScroll(enabled: Boolean) {
        horizontalScrollEnabled = enabled
    }

    override fun canScrollHorizontally() = horizontalScrollEnabled && super.canScrollHorizontally()

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(createScroller(recyclerView.context).apply { targetPosition = position })
    }

    fun createScroller(context: Context) = object : LinearSmoothScroller(context) {
        // Returns the move that puts the view's centre on the box's centre: a box of 0..1000 and a
        // view at 700..900 give 500 - 800 = -300.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
            (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2

        // The view's extent includes its decorations and margins, and the box is the width less
        // padding, so padding added to centre end items is respected.
        override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
            val lm = layoutManager ?: return 0
            val params = view.layoutParams as RecyclerView.LayoutParams
            return calculateDtToFit(
                lm.getDecoratedLeft(view) - params.leftMargin,
                lm.getDecoratedRight(view) + params.rightMargin,
                lm.paddingLeft, lm.width - lm.paddingRight, snapPreference
            )
        }

        // The final approach takes the same time whatever the distance.
        override fun calculateTimeForDeceleration(dx: Int) = transitionTimeMillis
    }
}
