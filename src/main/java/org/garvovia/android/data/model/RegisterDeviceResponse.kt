/*
 * Parses a device registration reply, adding to whatever BaseResponse declares: the five device
 * fields of RegisterDeviceRequest plus id, userId, isValid, createdAt and updatedAt.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

/**
 * isValid, id and userId are typed as String, so callers compare text rather than Booleans or
 * numbers.
 */
data class RegisterDeviceResponse(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("deviceId")
        var deviceId: String? = null,

        @SerializedName("deviceType")
        var deviceType: String? = null,

        @SerializedName("appVersion")
        var appVersion: String? = null,

        @SerializedName("appBuild")
        var appBuild: String? = null,

        @SerializedName("deviceModel")
        var deviceModel: String? = null,

        @SerializedName("userId")
        var userId: String? = null,

        @SerializedName("isValid")
        var isValid: String? = null,

        @SerializedName("createdAt")
        var createdAt: Long? = null,

        @SerializedName("updatedAt")
        var updatedAt: Long? = null

) : BaseResponse()
