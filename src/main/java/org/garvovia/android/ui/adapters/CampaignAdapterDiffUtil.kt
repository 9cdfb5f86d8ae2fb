/*
 * DiffUtil callback for campaign lists. Rows with equal ids are the same item, and equals() then
 * decides whether the row is rebound.
 */
package org.garvovia.android.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import org.garvovia.android.data.model.CampaignResponse

class CampaignAdapterDiffUtil : DiffUtil.ItemCallback<CampaignResponse>() {
    override fun areItemsTheSame(oldItem: CampaignResponse, newItem: CampaignResponse): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CampaignResponse, newItem: CampaignResponse): Boolean = oldItem == newItem
}
