/*
 * Shows a list of suggested tags in a RecyclerView and passes a tapped tag to the
 * itemClickListener given to the constructor. ListAdapter uses MultiLitterSuggestedTagsDiffUtil to
 * compare submitted lists. Each row holder is inflated by its factory and shows the tag text. The
 * row divider is hidden only on the last row.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.data.model.MultiLitterSuggestedTagsResponse
import org.garvovia.android.databinding.MultiLitterSuggestedTagItemBinding

class MultiLitterSuggestedTagsAdapter(val itemClickListener: ((MultiLitterSuggestedTagsResponse) -> Unit)) :
    ListAdapter<MultiLitterSuggestedTagsResponse, RecyclerView.ViewHolder>(MultiLitterSuggestedTagsDiffUtil()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MultiLitterSuggestedTagViewHolder -> {
                holder.bind(item)

                // Both branches set visibility because holders are recycled, and a holder that was
                // last may be rebound to a middle row. With 3 items, position 2 gets INVISIBLE,
                // which keeps its space, and positions 0 and 1 get VISIBLE.
                if (position == currentList.size - 1) {
                    holder.binding.viewDivider.visibility = View.INVISIBLE
                } else {
                    holder.binding.viewDivider.visibility = View.VISIBLE
                }

                // The listener is replaced on every bind so that it captures the item now shown,
                // not the one a recycled holder showed before.
                holder.itemView.setOnClickListener {
                    itemClickListener(item)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MultiLitterSuggestedTagViewHolder.from(parent)
    }

    class MultiLitterSuggestedTagViewHolder(val binding: MultiLitterSuggestedTagItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(multiLitterSuggestedTagsResponse: MultiLitterSuggestedTagsResponse) {
            binding.txtTag.text = multiLitterSuggestedTagsResponse.text
        }

        companion object {
            fun from(parent: ViewGroup): MultiLitterSuggestedTagViewHolder {
                // Passing false for attachToRoot leaves attaching the row view to the
                // RecyclerView.
                return MultiLitterSuggestedTagViewHolder(
                    MultiLitterSuggestedTagItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }
}
