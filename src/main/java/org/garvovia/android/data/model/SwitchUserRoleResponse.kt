/*
 * Gson model that adds SwitchRoleData, read from "data", to the BaseResponse fields; the field is
 * nullable.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

class SwitchUserRoleResponse(

    @SerializedName("data")
    var data:SwitchRoleData?
):BaseResponse()
