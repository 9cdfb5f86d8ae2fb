package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmLitterOrigin

class ReviewMultiLitterTagsResponse : BaseResponse() {

    /**
     * Stays null when the response has no "data" key. The setter accepts only non-null values.
     */
    @Expose
    @SerializedName("data")
    private var data: RmLitterOrigin? = null

    fun getData(): RmLitterOrigin? = data

    fun setData(data: RmLitterOrigin) {
        this.data = data
    }
}
