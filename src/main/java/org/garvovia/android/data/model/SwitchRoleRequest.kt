/*
 * Request body whose only field is the Long "roleId", sent through Gson.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class SwitchRoleRequest(


    @SerializedName("roleId")
    val roleId: Long
)
