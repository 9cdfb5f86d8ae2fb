/*
 * Response whose data key holds the CampaignPermissionModel flag, on top of the inherited
 * BaseResponse members.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class CampaignPermissionResponse(
        @SerializedName("data")
        var data: CampaignPermissionModel
) : BaseResponse()
