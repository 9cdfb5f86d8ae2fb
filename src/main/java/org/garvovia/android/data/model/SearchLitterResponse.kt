package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class SearchLitterResponse : BaseResponse() {

    /**
     * Null, not an empty list, when the response lacks "data", so callers must check for null.
     */
    @Expose
    @SerializedName("data")
    var data: List<SearchLitter>? = null
        set(value) {
            if (value != null) field = value
        }
}
