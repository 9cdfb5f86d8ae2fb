/*
 * Response whose "data" JSON object Gson maps to string keys with integer values, null when
 * absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class GamificationResponse(

    @Expose
    @SerializedName("data")
    var data: Map<String, Int>? = null

) : BaseResponse()
