/*
 * Gson model for a response that pairs one photo and thumbnail with a list of tag items and two
 * quantities. Every property carries @Expose, so the model still maps fully if Gson is set to skip
 * fields without @Expose.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The id key holds a list of values, not a single one. The quantity and updatedQuantity fields
 * fall back to 0 when the JSON omits them.
 */
data class MultiLitterTagsResponse(
    @Expose
    @SerializedName("id")
    var id: List<Long>? = null,

    @Expose
    @SerializedName("photo")
    var photo: String? = null,

    @Expose
    @SerializedName("thumbnail")
    var thumbnail: String? = null,

    @Expose
    @SerializedName("litterOriginId")
    var litterOriginId: Long? = null,

    @Expose
    @SerializedName("creator")
    var creator: String? = null,

    @Expose
    @SerializedName("tags")
    var tags: List<MultiLitterTagItemResponse>? = null,

    @Expose
    @SerializedName("quantity")
    var quantity: Long = 0,

    @Expose
    @SerializedName("updatedQuantity")
    var updatedQuantity: Long = 0,

    @Expose
    @SerializedName("userIdentifier")
    var userIdentifier: Long? = null

)
