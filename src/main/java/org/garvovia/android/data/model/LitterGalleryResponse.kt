/*
 * Gallery response with a nullable RmLitterData list under data, a required meta object and the
 * BaseResponse fields.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmLitterData

class LitterGalleryResponse(
    @SerializedName("data")
    var data: List<RmLitterData>? = null,
    @SerializedName("meta")
    val metaInfo: GalleryMetaInfo
) : BaseResponse()
