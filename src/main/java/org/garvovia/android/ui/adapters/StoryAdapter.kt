/*
 * Shows success stories in a list with a single row type, each row showing the story's photo and
 * title. Tapping a row passes that story to the callback given to the adapter. Items are compared
 * through StoryAdapterDiffUtil when a new list is submitted.
 */
package org.garvovia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.garvovia.android.database.model.RmSuccessStory
import org.garvovia.android.databinding.ItemStoryMainBinding

class StoryAdapter(val itemClickListener: ((RmSuccessStory) -> Unit)) :
    ListAdapter<RmSuccessStory, RecyclerView.ViewHolder>(StoryAdapterDiffUtil()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val storyItem = getItem(position)
        when (holder) {
            is StoryViewHolder -> {
                holder.bind(storyItem)
                // The click listener captures this bind's story, so it is set again on each bind
                // to keep recycled rows from reporting an old story.
                holder.itemView.setOnClickListener {
                    itemClickListener.invoke(storyItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses the same layout.
        return StoryViewHolder.from(parent)
    }

    class StoryViewHolder(val binding: ItemStoryMainBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RmSuccessStory) {
            with(binding) {
                loadImage(imgStory, item.photo)
                this.txtHeading.text = item.title
            }
        }

        companion object {
            fun from(parent: ViewGroup): StoryViewHolder {
                val binding = ItemStoryMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return StoryViewHolder(binding)
            }
        }
    }
}
