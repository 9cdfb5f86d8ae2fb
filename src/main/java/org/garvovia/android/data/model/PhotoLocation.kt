/*
 * Latitude and longitude pair, serialized as lat and long, both defaulting to 0.0.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class PhotoLocation (
        @SerializedName("lat")
        var lat: Double = 0.0,
        @SerializedName("long")
        var long: Double = 0.0)
