/*
 * Shows a list of property rows, each with a heading and either an add-tag icon or one removable
 * chip holding the row's text. Taps go out through the click listener, while the public mutators
 * change the shared item list in place and refresh only the affected rows. oldPosition and
 * newPosition record the row being edited: addPropertyValue only writes after setActiveItem has
 * set newPosition, and resetItems clears both.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import org.garvovia.android.R
import org.garvovia.android.databinding.ReviewLitterPropertyItemBinding

class ReviewLitterPropertyAdapter(val items: MutableList<ReviewLitterPropertyItem>,val reviewLitterPropertyAdapterClickListener : ReviewLitterPropertyAdapterClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row last made active, or -1 if none; setActiveItem uses it to deactivate the previous row.
     */
    private var oldPosition = -1
    /**
     * Row that addPropertyValue writes into; -1 means no pending edit, so addPropertyValue does
     * nothing.
     */
    private var newPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReviewLitterPropertyViewHolder.from(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ReviewLitterPropertyViewHolder) {
            holder.bind(item, reviewLitterPropertyAdapterClickListener)
        }
    }

    /**
     * Mutates the list passed to the constructor, and resets both positions because old indexes
     * may no longer point at the same items.
     */
    fun resetItems(newItems: List<ReviewLitterPropertyItem>) {
        this.items.clear()
        this.items.addAll(newItems)
        oldPosition = -1
        newPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Example: after setActiveItem(2), addPropertyValue("Glass") sets items[2].text, makes it
     * inactive and clears both positions, so a repeat call is a no-op; tagId is left untouched.
     */
    fun addPropertyValue(propertyValue : String) {
        if (newPosition != -1) {
            items[newPosition].text = propertyValue
            items[newPosition].editState = ReviewLitterPropertyEditState.STATE_INACTIVE
            notifyItemChanged(newPosition)
            newPosition = -1
            oldPosition = -1
        }
    }

    /**
     * Leaves oldPosition and newPosition unchanged, so if this row was active a later
     * addPropertyValue still writes to it.
     */
    fun removePropertyValue(position: Int) {
        items[position].text = null
        items[position].tagId = null
        items[position].editState = ReviewLitterPropertyEditState.STATE_INACTIVE
        notifyItemChanged(position)
    }

    /**
     * Example: with row 1 active, setActiveItem(3) marks row 1 inactive, row 3 active and sets
     * both fields to 3; passing the same row again leaves it active.
     */
    fun setActiveItem(position: Int) {
        if (oldPosition != -1) {
            items[oldPosition].editState = ReviewLitterPropertyEditState.STATE_INACTIVE
            notifyItemChanged(oldPosition)
        }
        oldPosition = position
        newPosition = position
        items[newPosition].editState = ReviewLitterPropertyEditState.STATE_ACTIVE
        notifyItemChanged(newPosition)
    }

    fun setInActiveItem(position: Int) {
        items[position].editState = ReviewLitterPropertyEditState.STATE_INACTIVE
        notifyItemChanged(position)
    }

    class ReviewLitterPropertyViewHolder(val binding: ReviewLitterPropertyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reviewLitterPropertyItem: ReviewLitterPropertyItem, reviewLitterPropertyAdapterClickListener : ReviewLitterPropertyAdapterClickListener) {
            binding.txtHeading.text = reviewLitterPropertyItem.taxonomyTitle
            // adapterPosition is read at tap time, so it reflects the row's current place rather
            // than the position at bind.
            binding.imgAddTag.setOnClickListener({
                reviewLitterPropertyAdapterClickListener.onAddPropertyValue(reviewLitterPropertyItem,adapterPosition)
            })
            when (reviewLitterPropertyItem.editState) {
                ReviewLitterPropertyEditState.STATE_ACTIVE -> {
                    binding.imgAddTag.setImageResource(R.drawable.ic_add_tag_blue)
                }
                ReviewLitterPropertyEditState.STATE_INACTIVE -> {
                    binding.imgAddTag.setImageResource(R.drawable.ic_add_tag_white)
                }
            }
            // Holders are recycled, so chips from a previously bound item must be removed before
            // rebuilding.
            binding.chipGroup?.let {
                it.removeAllViews()
            }
            // Null or empty text counts as no value; otherwise one chip replaces the icon, so a
            // value must be removed via its close icon before another can be added.
            if (reviewLitterPropertyItem.text == null || reviewLitterPropertyItem.text!!.isEmpty()) {
                binding.chipGroup.visibility = View.GONE
                binding.imgAddTag.visibility = View.VISIBLE
                binding.chipGroup.removeAllViews()
            } else {
                binding.chipGroup.visibility = View.VISIBLE
                binding.imgAddTag.visibility = View.GONE
                val chip = LayoutInflater.from(binding.chipGroup.context).inflate(R.layout.chip_applied_layout, null) as Chip
                chip.text = reviewLitterPropertyItem.text
                chip.setOnCloseIconClickListener({
                    reviewLitterPropertyAdapterClickListener.onRemovePropertyValue(adapterPosition)
                })
                binding.chipGroup.addView(chip)
            }
        }

        companion object {
            fun from(parent: ViewGroup): ReviewLitterPropertyViewHolder {
                val binding = ReviewLitterPropertyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ReviewLitterPropertyViewHolder(binding)
            }
        }
    }
}
