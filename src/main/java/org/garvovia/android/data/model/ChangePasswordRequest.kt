package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * The change password request data model.
 */
class ChangePasswordRequest {
    /**
     * Both fields default to null, and Gson omits null fields unless serializeNulls is enabled.
     */
    @SerializedName("currentPassword")
    var currentPassword: String? = null
    @SerializedName("newPassword")
    var newPassword: String? = null
}
