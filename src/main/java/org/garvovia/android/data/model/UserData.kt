package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmUserProfile

class UserData : BaseResponse() {
    @Expose
    @SerializedName("data")
    var data: RmUserProfile? = null
        // stays nullable because parsing can leave data unset; only a non-null profile may be set
        set(value) {
            if (value != null) field = value
        }
}
