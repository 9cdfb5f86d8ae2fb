/*
 * Gson response wrapper whose "data" key holds one ChallengeModel, extending BaseResponse.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

data class ChallengeDetailResponse(
    @SerializedName("data")
    var data: ChallengeModel
) : BaseResponse()
