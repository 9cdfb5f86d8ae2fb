/*
 * Callbacks that CampaignAdapter uses to report taps on a campaign row, its checkbox and its user
 * picture.
 */
package org.garvovia.android.ui.adapters

import org.garvovia.android.data.model.CampaignResponse
import org.garvovia.android.data.model.CampaignUser

interface CampaignAdapterListener {
    /**
     * The user may be null, because the adapter passes the item's user unchanged.
     */
    fun onProfileClick(campaignUser: CampaignUser?)
    fun onCampaignSelection(campaign: CampaignResponse)
    fun onCampaignClick(campaign: CampaignResponse)
}
