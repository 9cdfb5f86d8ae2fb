/*
 * Works out each cell's offsets from its column alone, so that every cell gives up the same total
 * width. Set the header flag and margin before the list lays out, since both are read on every
 * offset pass.
 */
package org.garvovia.android.utils.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing (px) between the cells of a grid of spanCount columns. With a header view, adapter
 * position 0 is left out of the grid and gets the header margin (dp) instead.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private var hasHeaderView = false
    private val headerMargin = Rect()

    fun setHasHeaderView(hasHeaderView: Boolean) {
        this.hasHeaderView = hasHeaderView
    }

    fun withHeaderMargin(left: Int, top: Int, right: Int, bottom: Int) {
        headerMargin.set(left, top, right, bottom)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        // A view not yet bound to an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        if (hasHeaderView) {
            if (position == 0) {
                // Header margins are in dp and scaled by the screen density here: 8 at density 2.0
                // becomes 16 px.
                val density = view.resources.displayMetrics.density
                outRect.set(
                    (headerMargin.left * density).toInt(), (headerMargin.top * density).toInt(),
                    (headerMargin.right * density).toInt(), (headerMargin.bottom * density).toInt()
                )
                return
            }
            // Counting from the first grid cell keeps the column math below unaffected by the
            // header.
            position--
        }
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so the outer edges and the gaps are all 30 px. Only the first row gets top spacing,
            // while every row gets bottom spacing.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // The same numbers here give 0/20, 10/10 and 20/0: gaps stay 30 px, outer edges get
            // none, and only rows after the first get top spacing.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
