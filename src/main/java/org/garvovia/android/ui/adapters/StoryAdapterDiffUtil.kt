/*
 * DiffUtil callback for success stories. A loader row and a story with the same id count as
 * different items.
 */
package org.garvovia.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import org.garvovia.android.database.model.RmSuccessStory

class StoryAdapterDiffUtil : DiffUtil.ItemCallback<RmSuccessStory>() {
    override fun areItemsTheSame(oldItem: RmSuccessStory, newItem: RmSuccessStory): Boolean =
        oldItem.id == newItem.id && oldItem.isLoader == newItem.isLoader

    /**
     * Only URL, title and photo are compared, so changes to other fields do not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: RmSuccessStory, newItem: RmSuccessStory): Boolean =
        oldItem.URL == newItem.URL && oldItem.title == newItem.title && oldItem.photo == newItem.photo
}
