/*
 * Response body carrying one nullable ParticipantDetail under the JSON key data.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class ParticipantDetailResponse(
        @SerializedName("data")
        var data: ParticipantDetail? = null
): BaseResponse()
