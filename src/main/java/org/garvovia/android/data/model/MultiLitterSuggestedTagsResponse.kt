/*
 * Gson model for one suggested tag, reading its numeric id from "id" and its text from "text".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiLitterSuggestedTagsResponse(
        @SerializedName("id")
        @Expose
        val id: Long,
        @SerializedName("text")
        @Expose
        val text: String)
