package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.Realm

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

    // stores the returned profile in the open write transaction and gives it back
    fun transformToRmUserProfile(realm: Realm): RmUserProfile = data!!.also { realm.insertOrUpdate(it) }
}
