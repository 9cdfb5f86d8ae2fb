/*
 * Parses the JSON "data" array into segmentData, which stays null when that key is absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class UserSegmentsResponse : BaseResponse() {
    @SerializedName("data")
    var segmentData: List<UserSegmentData>? = null
}
