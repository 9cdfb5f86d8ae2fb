/*
 * Lists success stories in a detail layout, where rows whose item has isLoader set show a progress
 * holder instead. getItemViewType picks a type id and onCreateViewHolder maps it back to a holder.
 * onBindViewHolder binds and wires clicks only for story holders, so loader rows show no story
 * data and ignore taps. Diffing uses the same StoryAdapterDiffUtil as the main story list.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.databinding.ItemStoryDetailBinding

class StoryDetailAdapter(val itemClickListener: ((RmSuccessStory) -> Unit)) :
    ListAdapter<RmSuccessStory, RecyclerView.ViewHolder>(StoryAdapterDiffUtil()) {
    /**
     * These two ids only need to differ from each other, because they pair getItemViewType with
     * onCreateViewHolder.
     */
    private var ITEM_VIEW_TYPE_DATA = 100
    private var ITEM_VIEW_TYPE_LOADER = 101

    override fun getItemViewType(position: Int): Int {
        // Rows whose item reports isLoader get the progress layout; every other row gets a story
        // layout.
        if (getItem(position).isLoader)
            return ITEM_VIEW_TYPE_LOADER
        return ITEM_VIEW_TYPE_DATA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val storyItem = getItem(position)
        // Holders of any other class, such as the loader holder, fall through this when and are
        // left unbound.
        when (holder) {
            is StoryViewHolder -> {
                holder.bind(storyItem)
                holder.itemView.setOnClickListener {
                    // The click listener is set on every bind so a recycled row hands over its
                    // current story.
                    itemClickListener.invoke(storyItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_DATA -> {
                StoryViewHolder.from(parent)
            }
            ITEM_VIEW_TYPE_LOADER -> {
                // Loader rows reuse LeaderBoardProgressHolder, and no data is bound to them.
                LeaderBoardProgressHolder.from(parent)
            }
            else -> StoryViewHolder.from(parent)
        }
    }

    class StoryViewHolder(val binding: ItemStoryDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RmSuccessStory) {
            with(binding) {
                loadImage(imgStory, item.photo)
                this.txtHeading.text = item.title
            }
        }

        companion object {
            fun from(parent: ViewGroup): StoryViewHolder {
                // The row is inflated against the parent for its layout params but not attached;
                // the RecyclerView attaches it later.
                val binding = ItemStoryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StoryViewHolder(binding)
            }
        }
    }


}
