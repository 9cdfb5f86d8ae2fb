package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class UserRecentTagsMainResponse : BaseResponse() {
    @Expose
    @SerializedName("data")
    var data: List<UserRecentTagsResponse>? = null
        // null when the response carried no "data" key, so callers must handle that;
        // only a non-null list may be set, though the parsed value may be null
        set(value) {
            if (value != null) field = value
        }
}
