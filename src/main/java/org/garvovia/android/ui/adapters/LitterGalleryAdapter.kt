/*
 * Feeds a paged list of litter items into a RecyclerView, adding one progress row at the end while
 * the network state is set and is not SUCCESS. setNetworkState tracks that state and issues the
 * insert, remove or change notification for the extra row. getItemCount, getItemViewType and
 * onBindViewHolder all read the same state, so the row's presence and position stay consistent.
 * setMultipleSelectionState flips the selection flag passed to every bound item row and rebinds
 * all rows.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicLong
import org.garvovia.android.data.model.litter.LitterData
import org.garvovia.android.interfaces.LitterGalleryItemClickListener
import org.garvovia.android.network.base.Status
import org.garvovia.android.utils.LitterDiffUtil
import timber.log.Timber

// View types: 10 = litter item row, 11 = network progress row
class LitterGalleryAdapter(
        private val displayLitterCount: Boolean = false,
        private val itemClick: LitterGalleryItemClickListener
) : PagedListAdapter<LitterData, RecyclerView.ViewHolder>(LitterDiffUtil()) {

    init {
        // Stable ids come from getItemId, which uses each loaded item's id.
        setHasStableIds(true)
    }

    private var networkState: Status? = null

    companion object {

        val litterDiffCallback = object : DiffUtil.ItemCallback<LitterData>() {
            override fun areItemsTheSame(
                oldItem: LitterData,
                newItem: LitterData): Boolean {
                Timber.d("Old ID: ${oldItem.id}, new ID: ${newItem.id}, " +
                        "areItemsTheSame: ${oldItem.id == newItem.id}")

                return oldItem.id == newItem.id
            }

            override fun getChangePayload(oldItem: LitterData, newItem: LitterData): Any? {
                return super.getChangePayload(oldItem, newItem)
            }

            override fun areContentsTheSame(
                    oldItem: LitterData,
                    newItem: LitterData): Boolean {
                Timber.d("areContentsTheSame:${oldItem == newItem}")
                return oldItem == newItem
            }
        }
    }

    private var isForceRefresh = false
    private var isSelectionEnabled = false
    private val atomicInteger = AtomicLong(0L)

    private fun hasExtraRow() = networkState != null && networkState != Status.SUCCESS

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemId(position: Int): Long {
      // The progress row and any unloaded position have no item, so they fall back to the default
      // id.
      return currentList?.getOrNull(position)?.id ?: super.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        // When payloads are present, the row is rebound with only the item and the selection flag,
        // without the litter count argument.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            (holder as LitterGalleryItemHolder).bindData(item, isSelectionEnabled)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    fun setMultipleSelectionState(enabled: Boolean) {
        isSelectionEnabled = enabled
        notifyDataSetChanged()
    }


    override fun getItemViewType(position: Int): Int {
        // Example: 20 items plus the progress row give an itemCount of 21, so position 20 is type
        // 11.
        return if (hasExtraRow() && position == itemCount - 1) 11 else 10
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            11 -> NetworkProgressItemHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
            )
            10 -> {
                LitterGalleryItemHolder.create(
                        LayoutInflater.from(parent.context),
                        parent, itemClick
                )
            }

            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        when (getItemViewType(position)) {
            10 -> (holder as LitterGalleryItemHolder).bindData(
                    getItem(position), isSelectionEnabled, displayLitterCount
            )
            11 -> (holder as NetworkProgressItemHolder).bindData(networkState)
        }
    }

    fun setNetworkState(newNetworkState: Status?, isForceRefresh: Boolean = false) {

        // The previous state and row presence must be read before networkState is replaced.
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The progress row sits just after the last item, at super.getItemCount(); with 20
                // items it is removed or inserted at index 20.
                notifyItemRemoved(super.getItemCount())
            } else {
                // When isForceRefresh is true, no insert is announced for the new row.
                if (!isForceRefresh) {
                    notifyItemInserted(super.getItemCount())

                }
            }
        } else if (hasExtraRow && previousState !== newNetworkState) {
            // When the row stays but the state object differs, only that last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

}
