/*
 * Gson maps this reply: the challenge from "data", which may be null, and metadata from "meta".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class CreateChallengeResponse (

    @SerializedName("data")
    var data: ChallengeModel? = null,
    @SerializedName("meta")
    val metaInfo: MetaInfo

): BaseResponse()
