/*
 * Gson model that adds a Boolean, read from the "data" key, to the BaseResponse fields.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class StopParticipateInChallengeResponse(
    @SerializedName("data")
    var data: Boolean,
):BaseResponse()
