/*
 * Payload holding a "litters" list of MultiLitterTagsResponse and a "schema" list of strings; both
 * stay null when their keys are absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiLitterTagsMainResponse(
        @SerializedName("litters")
        @Expose
        var litters: List<MultiLitterTagsResponse>? = null,
        @SerializedName("schema")
        @Expose
        var schema: List<String>? = null
)
