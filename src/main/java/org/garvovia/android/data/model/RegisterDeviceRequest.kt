/*
 * Request body of five optional device and app strings, each written under the JSON key its
 * SerializedName gives.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequest(
    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("deviceType")
    var deviceType: String? = null,

    @SerializedName("appVersion")
    var appVersion: String? = null,

    @SerializedName("appBuild")
    var appBuild: String? = null,

    @SerializedName("deviceModel")
    var deviceModel: String? = null
)
