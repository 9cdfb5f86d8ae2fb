/*
 * Request body linking a list of campaign ids to one challenge id; the id list is sent under the
 * singular key campaignId.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class AssociateCampaignsToChallengeRequest(
        @SerializedName("campaignId")
        val campaignIds: List<Int>? = null,
        @SerializedName("challengeId")
        val challengeId: Int? = null
)
