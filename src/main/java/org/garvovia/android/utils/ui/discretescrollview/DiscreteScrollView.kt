/*
 * Owns a DiscreteScrollLayoutManager and a PagerSnapHelper that uses its centring scroller. After
 * every layout and scroll, the view measures each child's offset from the centre in item sizes. It
 * passes those offsets to the item transformer and reports scroll progress toward the neighbouring
 * item. When scrolling stops, the child nearest the centre becomes current. currentPosition ties
 * these together: onScrolled reads it, updateCurrentItem sets it, and onLayout scrolls back to it
 * after padding changes.
 */
package org.garvovia.android.utils.ui.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/**
 * A list that snaps one item to its centre, reports that item as the current one, reports scrolls
 * between items and lets a transformer change items by their distance from the centre.
 */
class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    interface ScrollListener<T : ViewHolder> {
        /** [scrollPosition] is the current item's distance from the centre in item sizes, -1..1. */
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    private val discreteLayoutManager = DiscreteScrollLayoutManager(context)
    /**
     * Listeners are kept in the order added and never removed, and each is told of every change.
     */
    private val itemChangedListeners = ArrayList<OnItemChangedListener<ViewHolder>>()
    private val scrollListeners = ArrayList<ScrollListener<ViewHolder>>()
    private var itemTransformer: ScaleTransformer? = null
    /**
     * Stays NO_POSITION until an idle layout with children picks an item.
     */
    private var currentPosition = NO_POSITION

    init {
        layoutManager = discreteLayoutManager
        clipToPadding = false
        // PagerSnapHelper settles on the item nearest the centre after a fling or a drag. Its
        // scroller is replaced so the snap lands on the centre within the transition time.
        object : PagerSnapHelper() {
            override fun createScroller(layoutManager: LayoutManager) = discreteLayoutManager.createScroller(context)
        }.attachToRecyclerView(this)
    }

    fun setOrientation(orientation: DSVOrientation) {
        discreteLayoutManager.orientation = orientation.value
    }

    fun setItemTransitionTimeMillis(millis: Int) {
        discreteLayoutManager.transitionTimeMillis = millis
    }

    fun setItemTransformer(transformer: ScaleTransformer) {
        itemTransformer = transformer
        transformItems()
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<ViewHolder>) {
        itemChangedListeners.add(listener)
    }

    fun addScrollListener(listener: ScrollListener<ViewHolder>) {
        scrollListeners.add(listener)
    }

    private val isHorizontal get() = discreteLayoutManager.orientation == HORIZONTAL

    /**
     * The signed offset of a view's centre from the list's centre, in that view's sizes: a 200 px
     * view centred 100 px right of centre gives 0.5. A zero size counts as 1, so there is no
     * division by zero.
     */
    private fun offset(view: View) = if (isHorizontal)
        ((view.left + view.right) / 2f - width / 2f) / max(view.width, 1)
    else
        ((view.top + view.bottom) / 2f - height / 2f) / max(view.height, 1)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val child = getChildAt(0) ?: run {
            currentPosition = NO_POSITION
            return
        }
        // Padding of half the free space lets the first and the last item reach the centre.
        val padding = max(0, if (isHorizontal) (width - child.width) / 2 else (height - child.height) / 2)
        // The padding is changed in a post, not during layout, and this pass returns early.
        // setPadding asks for a new layout, in which this check passes and the steps below run.
        if (padding != (if (isHorizontal) paddingLeft else paddingTop)) {
            post {
                if (isHorizontal) setPadding(padding, paddingTop, padding, paddingBottom)
                else setPadding(paddingLeft, padding, paddingRight, padding)
                // Scrolling to the remembered item with zero offset puts it at the padded start,
                // which is the centre; before any item is current, item 0 is used.
                discreteLayoutManager.scrollToPositionWithOffset(max(currentPosition, 0), 0)
            }
            return
        }
        transformItems()
        // Only at rest, so a layout in the middle of a scroll does not change the current item.
        if (scrollState == SCROLL_STATE_IDLE) updateCurrentItem()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        transformItems()
        // Nothing is reported until a current item is laid out.
        val current = findViewHolderForAdapterPosition(currentPosition) ?: return
        // A negative value means the current item has moved toward the start and the next item is
        // coming in, so -0.3 reports a move from currentPosition to currentPosition + 1.
        val scrollPosition = offset(current.itemView).coerceIn(-1f, 1f)
        val newPosition = if (scrollPosition < 0) currentPosition + 1 else currentPosition - 1
        // Null when that position is out of range or not laid out.
        val newCurrent = findViewHolderForAdapterPosition(newPosition)
        scrollListeners.forEach { it.onScroll(scrollPosition, currentPosition, newPosition, current, newCurrent) }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // A scroll ending, whether from a drag or a snap, is when the current item can change.
        if (state == SCROLL_STATE_IDLE) updateCurrentItem()
    }

    private fun transformItems() {
        val transformer = itemTransformer ?: return
        for (i in 0 until childCount) getChildAt(i).let { transformer.transformItem(it, offset(it)) }
    }

    private fun updateCurrentItem() {
        // The child whose centre is nearest, by absolute offset, becomes current; on a tie, the
        // first child wins.
        val child = (0 until childCount).map { getChildAt(it) }.minByOrNull { abs(offset(it)) } ?: return
        val position = getChildAdapterPosition(child)
        // Listeners are called only when the position actually changes.
        if (position == NO_POSITION || position == currentPosition) return
        currentPosition = position
        val holder = getChildViewHolder(child)
        itemChangedListeners.forEach { it.onCurrentItemChanged(holder, position) }
    }
}
