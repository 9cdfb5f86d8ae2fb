/*
 * Maps a segment record from JSON, carrying both a numeric id and a string localId, along with
 * activity details and timestamps.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null in Kotlin, yet Gson can leave a missing key as null, zero or false at
 * runtime. Start and end times are strings, while createdAt and updatedAt are Long numbers.
 */
data class SegmentServerIds(
    @SerializedName("id") val id: Long,
    @SerializedName("creatorId") val creatorId: Long,
    @SerializedName("localId") val localId: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("activityType") val activityType: String,
    @SerializedName("activityStatus") val activityStatus: String,
    @SerializedName("isValid") val isValid: Boolean,
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("updatedAt") val updatedAt: Long
)
