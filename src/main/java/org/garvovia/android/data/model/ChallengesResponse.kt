/*
 * Wraps a list of challenges from the server together with its meta block, on top of BaseResponse.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

data class ChallengesResponse(
        @SerializedName("data")
        var data: List<ChallengeModel>? = null,
        @SerializedName("meta")
        val metaInfo: MetaInfo
) : BaseResponse()
