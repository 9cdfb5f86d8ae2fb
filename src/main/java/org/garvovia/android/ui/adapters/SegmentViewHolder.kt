/*
 * Binds one row of a segment filter list. Position 0 is always the "All" entry and every other
 * position shows a segment label. Each row shows a checked or unchecked icon depending on whether
 * it matches the selected segment id passed to bindSegmentData. Tapping a row reports its id and
 * label to the shared FilterSegmentSelectionListener, and the "All" row reports a null id. Holders
 * are built through the companion factory.
 */
package org.garvovia.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.R
import org.garvovia.android.data.model.UserSegmentData
import org.garvovia.android.databinding.ItemUserRoleBinding
import org.garvovia.android.interfaces.FilterSegmentSelectionListener

class SegmentViewHolder(
    val binding: ItemUserRoleBinding,
    val segmentSelectionCallback: FilterSegmentSelectionListener
) : RecyclerView.ViewHolder(binding.root) {
    private var selectedsegmentId : Long = 0
    private fun setSelected(selected: Boolean) {
        if (selected) {
            binding.ivSelected.setImageResource(R.drawable.ic_gallery_checked)
        } else binding.ivSelected.setImageResource(R.drawable.bg_news_letter_checkbox)
    }

    /**
     * The listener captures the ids from this bind, so it is replaced on every bind and a recycled
     * row never reports the item it showed before.
     */
    private fun setupClickListener(segmentId: Long?, selectedsegment: String?) {
        binding.root.setOnClickListener {
            segmentSelectionCallback.onFilterSelected(segmentId, selectedsegment)
        }
    }

    fun bindSegmentData(item: UserSegmentData?, context: Context?=null, selectedsegmentId: Long?) {
        // Position 0 is the "All" row whatever item is passed, and it needs a context to read its
        // label. It is checked exactly when no segment id is selected.
        if (adapterPosition == 0) {
            context?.let {
                val filterAllStr = it.getString(R.string.filter_all)
                binding.tvUserRole.text = filterAllStr
                setupClickListener(null, filterAllStr)
                setSelected(selectedsegmentId == null)
            }
        } else if (item != null) {
            binding.tvUserRole.text = item.label
            setupClickListener(item.id, item.label)
            // A null selected id never matches a segment row, so when nothing is chosen only the
            // "All" row shows as checked.
            setSelected(selectedsegmentId != null && item.id == selectedsegmentId)
        }
        // INVISIBLE hides the separator but keeps its space in the layout, unlike GONE.
        binding.itemSeperator.visibility = View.INVISIBLE
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            segmentSelectionCallback: FilterSegmentSelectionListener
        ): SegmentViewHolder {
            return SegmentViewHolder(
                ItemUserRoleBinding.inflate(
                    inflater, parent, false
                ), segmentSelectionCallback
            )
        }
    }
}
