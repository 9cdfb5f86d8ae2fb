/*
 * Gson model for a reply holding a list of RmSuccessStory items under "data" and a count object
 * under "meta".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmSuccessStory

data class SuccessStoryMainReponse(
    @SerializedName("data")
    var data: List<RmSuccessStory>? = null,
    @SerializedName("meta")
    val metaInfo: SuccessStoryMetaInfo
):BaseResponse()
