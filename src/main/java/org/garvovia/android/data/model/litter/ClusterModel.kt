/*
 * Holds one map cluster read by Gson from the position, clusterSize and cluster fields, and builds
 * its size label anew on each read.
 */
package org.garvovia.android.data.model.litter

import com.google.gson.annotations.SerializedName

import org.garvovia.android.utils.extension.numberToKMBSuffix

/**
 * Single cluster item model
 */
data class ClusterModel(
    @SerializedName("position")
    var clusterPosition: ClusterPosition,
    @SerializedName("clusterSize")
    var clusterSize: Int,
    @SerializedName("cluster")
    var cluster: Boolean,
){
    /**
     * get display text of cluster numeric text
     */
    val clusterTitle: String get() {
        // Size 1 or below yields an empty label.
        return if (clusterSize > 1) {
            numberToKMBSuffix(clusterSize.toLong())
        } else ""
    }
}
