/*
 * Gson model for a reply holding a single TasksResponse under "data", which defaults to null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class TasksMainReponse(
    @SerializedName("data")
    var data: TasksResponse? = null,


):BaseResponse()
