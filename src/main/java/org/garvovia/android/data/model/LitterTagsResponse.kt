package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class LitterTagsResponse:BaseResponse(){
    /**
     * Gson fills this from the response's "data" key; it stays null until parsed or set.
     */
    @SerializedName("data")
    @Expose private var data: LitterTags? = null
    /**
     * Unlike data, this has no Gson annotations, so only code assigns it.
     */
    var requestedLitterId : String? = null
    fun getData(): LitterTags? {
        return data
    }
    fun setData(data: LitterTags) {
        this.data = data
    }
}
