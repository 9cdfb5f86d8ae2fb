/*
 * Gson model mapping JSON "tagId", "text" and "taxonomy" into nullable fields; any key absent from
 * the payload stays null, so readers must null-check each one.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiLitterTagItemResponse(
        @SerializedName("tagId")
        @Expose
        var tagId: Long? = null,
        @SerializedName("text")
        @Expose
        var text: String? = null,
        @SerializedName("taxonomy")
        @Expose
        var taxonomy: String? = null)
