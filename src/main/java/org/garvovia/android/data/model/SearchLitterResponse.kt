package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class SearchLitterResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    private var data: List<SearchLitter>? = null

    /**
     * Returns null, not an empty list, when the response lacks "data", so callers must check for
     * null.
     */
    fun getData(): List<SearchLitter>? = data

    fun setData(data: List<SearchLitter>) {
        this.data = data
    }
}
