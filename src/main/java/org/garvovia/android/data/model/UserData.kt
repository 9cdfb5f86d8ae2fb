package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmUserProfile

class UserData : BaseResponse() {
    @Expose
    @SerializedName("data")
    private var data: RmUserProfile? = null

    /**
     * Stays nullable because parsing can leave data unset.
     */
    fun getData(): RmUserProfile? = data

    // Only a non-null profile may be set
    fun setData(data: RmUserProfile) {
        this.data = data
    }
}
