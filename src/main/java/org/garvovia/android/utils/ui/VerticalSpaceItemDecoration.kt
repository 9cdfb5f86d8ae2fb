/*
 * Both the offsets and the drawing compare each view's adapter position with the adapter's last
 * index, so the last row gets neither space nor a divider.
 */
package org.garvovia.android.utils.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves verticalSpaceHeight px below each row but the last, and draws the divider (if any) under
 * each of those rows.
 */
class VerticalSpaceItemDecoration @JvmOverloads constructor(
    private val verticalSpaceHeight: Int,
    private val divider: Drawable? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, so no position passes the test and no space is added; with
        // 5 items, positions 0 to 3 get space.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            // The divider's height is added to the gap, with a negative intrinsic height counted
            // as 0.
            outRect.bottom = verticalSpaceHeight + (divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // The divider is drawn after the gap, below the child's bottom margin, across the
            // parent's width minus its horizontal padding; a height under 1 is drawn as 1 px.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + verticalSpaceHeight
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight.coerceAtLeast(1))
            drawable.draw(c)
        }
    }
}
