/*
 * Gson model for a sign-up reply that adds an RmUserProfile, read from "data", to the BaseResponse
 * fields.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmUserProfile

class SignUpResponse: BaseResponse(){

    @Expose
    @SerializedName("data")
    var data: RmUserProfile? = null
}
