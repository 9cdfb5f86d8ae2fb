/*
 * Server reply carrying a list of SegmentServerIds; data stays null when that key is absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class SegmentServerIdsResponse(

    @SerializedName("data")
    var data: List<SegmentServerIds>? = null

) : BaseResponse()
