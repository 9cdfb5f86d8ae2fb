/*
 * DiffUtil callback for suggested-tag lists. Id equality keeps a row's identity across updates,
 * and equals() decides whether a matched row is rebound; unequal ids show as a remove plus an
 * insert.
 */
package org.garvovia.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import org.garvovia.android.data.model.MultiLitterSuggestedTagsResponse

class MultiLitterSuggestedTagsDiffUtil : DiffUtil.ItemCallback<MultiLitterSuggestedTagsResponse>() {
    override fun areItemsTheSame(oldItem: MultiLitterSuggestedTagsResponse, newItem: MultiLitterSuggestedTagsResponse): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MultiLitterSuggestedTagsResponse, newItem: MultiLitterSuggestedTagsResponse): Boolean = oldItem == newItem
}
