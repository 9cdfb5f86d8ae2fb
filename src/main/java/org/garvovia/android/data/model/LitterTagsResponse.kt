/*
 * Wraps the tag payload read from the JSON data field, extending BaseResponse.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class LitterTagsResponse:BaseResponse(){
    @SerializedName("data")
    @Expose var data: LitterTags? = null
        set(value) {
            // A Kotlin assignment of null is ignored and keeps the earlier value. Gson writes the
            // field directly and does not go through this setter.
            if (value != null) field = value
        }
    var requestedLitterId : String? = null
}
