/*
 * Campaign listing response: data holds the CampaignResponse items and meta holds the total count;
 * each stays null when its key is absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class CampaignListingMainReponse(
        @SerializedName("data")
        var data: List<CampaignResponse>? = null,
        @SerializedName("meta")
        var meta: CampaignMeta? = null
) : BaseResponse()
