/*
 * Must be added to a RecyclerView as both a scroll listener and an item touch listener. Touch
 * interception records where the latest pointer went down and its offset while no drag is under
 * way. When the scroll state moves from idle to dragging, that offset is compared with the list's
 * direction, and the scroll is stopped if it runs mostly across it.
 */
package org.garvovia.android.utils.extension

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Stops a drag that starts across the list's own direction, so a gesture scrolls one way only.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var pointerId = -1
    private var startX = 0f
    private var startY = 0f
    private var dx = 0f
    private var dy = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                pointerId = e.getPointerId(e.actionIndex)
                startX = e.getX(e.actionIndex)
                startY = e.getY(e.actionIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                // The offset freezes once dragging starts, so it describes the move that began the
                // drag.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = e.getX(index) - startX
                    dy = e.getY(index) - startY
                }
            }
        }
        // Touches are only watched, never taken over.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val horizontal = layoutManager.canScrollHorizontally()
            // Lists that scroll both ways or neither are left alone. In a horizontal list, dx 5
            // with dy 20 stops the scroll, while dx 20 with dy 5 does not.
            if (horizontal != layoutManager.canScrollVertically() &&
                (if (horizontal) abs(dy) > abs(dx) else abs(dx) > abs(dy))) {
                recyclerView.stopScroll()
            }
        }
    }
}
