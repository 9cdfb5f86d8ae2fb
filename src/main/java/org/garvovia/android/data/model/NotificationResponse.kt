/*
 * Gson envelope with the notification list under data and a Meta under meta, on top of
 * BaseResponse.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class NotificationResponse(
    @SerializedName("data")
    val data: List<NotificationModel>? = null,
    @SerializedName("meta")
    val meta: Meta? = null
) : BaseResponse()
