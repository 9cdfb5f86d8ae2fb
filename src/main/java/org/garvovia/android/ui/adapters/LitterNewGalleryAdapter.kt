/*
 * Feeds a RecyclerView grid of paged LitterOrigin items preceded by one header row. getItemCount
 * adds one, so list item n sits at adapter position n + 1, and getItemId and onBindViewHolder
 * subtract that one back. The header shows filter, segment, count, review progress, placeholder
 * and tooltip state held here; each setter stores its value and then notifies, and binding passes
 * the stored values to NewGalleryHeaderItemHolder. Grid cells get the current selection mode.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import org.garvovia.android.data.model.LitterOrigin
import org.garvovia.android.interfaces.GalleryFilterClickListener
import org.garvovia.android.interfaces.LitterGalleryItemClickListener
import org.garvovia.android.utils.ui.AdapterDataObserverProxy

class LitterNewGalleryAdapter(
    selectedFilter: Pair<String, String?>? = null,
    private val itemClick: LitterGalleryItemClickListener,
    private val filterClick: GalleryFilterClickListener,
    private val balloonTooltipForCircularProgress: Balloon?
) :
    PagedListAdapter<LitterOrigin, RecyclerView.ViewHolder>(diffUtil) {
    init {
        // Stable ids let RecyclerView match rows across updates by getItemId rather than by
        // position.
        setHasStableIds(true)
    }

    private var selectedFilter: Pair<String, String?>? = selectedFilter

    fun applyLitterFilter(filterItem: Pair<String, String?>) {
        this.selectedFilter = filterItem
        // The header reads selectedFilter only in onBindViewHolder, so a new value reaches the
        // screen only when the header row is rebound.
        notifyItemChanged(-1)
    }

    private var selectedSegment: String? = null

    fun applySegmentFilter(selectedSegment: String?) {
        this.selectedSegment = selectedSegment
        notifyItemChanged(-1)
    }

    private var isSelectionEnabled: Boolean = false

    fun setMultipleSelectionState(enabled: Boolean) {
        this.isSelectionEnabled = enabled
        // Selection mode affects every grid cell, so all rows are rebound, not just the header.
        notifyDataSetChanged()
    }

    private var litterCount: Long = 0L

    fun setFilterLitterCount(litterCount: Long) {
        this.litterCount = litterCount
        notifyItemChanged(-1)
    }

    private var reviewPercentage: Int? = 0
    private var animateReviewCount: Boolean = false

    fun setCircularReviewProgress(reviewPercentage: Int?, animate: Boolean) {
        this.reviewPercentage = reviewPercentage
        this.animateReviewCount = animate
        notifyItemChanged(-1)
    }

    fun showPlaceholder(visible: Boolean) {
        showPlaceHolder = visible
        notifyItemChanged(-1)
    }

    private var showPlaceHolder: Boolean = false

    private var showTooltipForCircularProgress = false

    fun showHideCircularProgressTooltip(show: Boolean) {
        showTooltipForCircularProgress = show
        notifyItemChanged(-1)
    }

    // 12: header with filters and review progress, 10: litter grid item
    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return 12
        return 10
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    /**
     * Example: position 3 reads list index 2; if that slot is still an unloaded null, the base
     * adapter's id is returned instead.
     */
    override fun getItemId(position: Int): Long {
        if (position == 0)
            return 0
        return currentList?.get(position - 1)?.id ?: super.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // position - 1 skips the header, so position 1 binds the first paged item; getItem may
            // return null for a slot that is not loaded yet.
            10 -> (holder as LitterNewGalleryItemHolder).bindData(
                getItem(position - 1),
                isSelectionEnabled
            )

            12 -> (holder as NewGalleryHeaderItemHolder).bindData(
                selectedFilter,
                selectedSegment,
                litterCount,
                reviewPercentage,
                animateReviewCount,
                showPlaceHolder,
                showTooltipForCircularProgress
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            10 -> {
                LitterNewGalleryItemHolder.create(LayoutInflater.from(parent.context), parent, itemClick)
            }
            12 -> {
                NewGalleryHeaderItemHolder.create(
                    LayoutInflater.from(parent.context),
                    parent,
                    filterClick,
                    balloonTooltipForCircularProgress
                )
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    companion object {
        /**
         * Entries count as the same item only when both id and hashCode match, so a kept id with a
         * changed hashCode is handled as a removal plus an insertion; equals then decides whether
         * a same item needs rebinding.
         */
        val diffUtil = object : DiffUtil.ItemCallback<LitterOrigin>() {
            override fun areItemsTheSame(oldItem: LitterOrigin, newItem: LitterOrigin): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(oldItem: LitterOrigin, newItem: LitterOrigin): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Each observer that RecyclerView registers is wrapped in AdapterDataObserverProxy with 1, the
     * same count as the header row that getItemCount adds.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(AdapterDataObserverProxy(observer, 1))
    }
}
