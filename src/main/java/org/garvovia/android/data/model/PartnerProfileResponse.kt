package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmPartnerProfile

class PartnerProfileResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    var data: RmPartnerProfile? = null
        // read as nullable, but only ever set to a non-null profile
        set(value) {
            if (value != null) field = value
        }
}
