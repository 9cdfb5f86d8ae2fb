/*
 * Gson model for the payload in SwitchUserRoleResponse's "data". It holds a token string and an
 * RmRolePermissions object, and either may be null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse
import org.garvovia.android.database.model.RmRolePermissions

class SwitchRoleData(
    @SerializedName("token")
    var token: String?,
    @SerializedName("rolePermissions")
    var rolePermissions: RmRolePermissions?


): BaseResponse()
