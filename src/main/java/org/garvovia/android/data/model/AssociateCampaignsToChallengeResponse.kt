/*
 * Response to the campaign-to-challenge association; its data is typed Any, so Gson fills it with
 * whatever JSON shape arrives.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class AssociateCampaignsToChallengeResponse(
        @SerializedName("data")
        var data:Any? = null
): BaseResponse()
