/*
 * One segment from JSON: an id that defaults to 0 and an optional label.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class UserSegmentData {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("label")
    var label: String? = null
}
