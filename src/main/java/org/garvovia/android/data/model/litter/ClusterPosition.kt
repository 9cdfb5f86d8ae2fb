package org.garvovia.android.data.model.litter

import com.google.gson.annotations.SerializedName

/**
 * represent position of a cluster
 */

data class ClusterPosition(
    @SerializedName("coords")
    var coordinate: Coordinates
)
