/*
 * Carries a list of gallery items from the JSON key data and a meta object, on top of the fields
 * BaseResponse provides.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmLitterOrigin

class LitterNewGalleryResponse(
    @field:SerializedName("data")
    var data: List<RmLitterOrigin>? = null ,

    @field:SerializedName("meta")
    val metaInfo: GalleryMetaInfo

): BaseResponse()
