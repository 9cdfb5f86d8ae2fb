/*
 * Gson model for a list of TasksResponse items under "data", with SuccessStoryMetaInfo used for
 * the "meta" total.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class TasksMainListReponse(

    @SerializedName("data")
    var data: List<TasksResponse>? = null,
    @SerializedName("meta")
    val metaInfo: SuccessStoryMetaInfo

):BaseResponse()
