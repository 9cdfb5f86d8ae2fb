/*
 * Gson request body that stops a segment, carrying end time, location and an optional name and
 * notes.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class SegmentStopRequest(
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("location") val location: String?,
        @SerializedName("name") val name: String? = null,
        @SerializedName("notes") val notes: String? = null,
        @SerializedName("distance") val distance: Int = 0
)
