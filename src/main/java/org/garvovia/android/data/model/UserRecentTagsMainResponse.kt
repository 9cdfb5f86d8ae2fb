package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class UserRecentTagsMainResponse : BaseResponse() {
    @Expose
    @SerializedName("data")
    private var data: List<UserRecentTagsResponse>? = null

    /**
     * Returns null when the response carried no "data" key, so callers must handle that.
     */
    fun getData(): List<UserRecentTagsResponse>? = data

    // Only a non-null list may be set, though the parsed value may be null
    fun setData(data: List<UserRecentTagsResponse>) {
        this.data = data
    }
}
