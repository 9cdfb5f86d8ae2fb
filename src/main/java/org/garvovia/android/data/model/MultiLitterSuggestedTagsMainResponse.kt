/*
 * Wraps a list of suggested tags under "data" alongside the BaseResponse fields; data stays null
 * when the key is absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class MultiLitterSuggestedTagsMainResponse(
        @SerializedName("data")
        @Expose
        var data: List<MultiLitterSuggestedTagsResponse>? = null) : BaseResponse()
