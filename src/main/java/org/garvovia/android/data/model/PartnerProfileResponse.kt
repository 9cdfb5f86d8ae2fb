package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmPartnerProfile

class PartnerProfileResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    private var data: RmPartnerProfile? = null

    fun getData(): RmPartnerProfile? = data

    // Read as nullable, but only ever set to a non-null profile
    fun setData(data: RmPartnerProfile) {
        this.data = data
    }
}
