/*
 * Server reply to a stop request, holding one SegmentServerIds in data, or null when absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class SegmentStopResponse(

    @SerializedName("data")
    var data: SegmentServerIds? = null

) : BaseResponse()
