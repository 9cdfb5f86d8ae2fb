/*
 * Gson request body for one segment keyed by localId; every other field may be null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class SegmentServerIdsRequest(
        @SerializedName("localId") val localId: String,
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("location") val trackedLocation: String?,
        @SerializedName("meta") val meta: SegmentMetaInfo?,
        @SerializedName("placeId") val placeId: Int? = null)
