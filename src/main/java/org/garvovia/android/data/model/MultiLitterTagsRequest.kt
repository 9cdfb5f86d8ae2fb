/*
 * Request body with a "litters" list of the same MultiLitterTagsResponse type the main response
 * returns, so received items can be sent back.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiLitterTagsRequest(
        @SerializedName("litters")
        @Expose
        var litters: List<MultiLitterTagsResponse>? = null)
