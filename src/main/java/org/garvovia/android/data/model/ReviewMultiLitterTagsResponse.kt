/*
 * Holds one RmLitterOrigin under the JSON key "data" beside the BaseResponse fields.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmLitterOrigin

class ReviewMultiLitterTagsResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    var data: RmLitterOrigin? = null
        set(value) {
            // Null assignments from Kotlin are ignored, but Gson sets the field directly and skips
            // this check.
            if (value != null) field = value
        }
}
