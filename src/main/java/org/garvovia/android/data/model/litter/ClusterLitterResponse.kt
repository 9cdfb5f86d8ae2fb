package org.garvovia.android.data.model.litter

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

/**
 * return model of cluster-litter api
 */
data class ClusterLitterResponse(
    @SerializedName("data")
    var litterData: ArrayList<ClusterModel>
): BaseResponse()
