/*
 * Carries deviceType and deviceModel, both optional and null by default, under same-named JSON
 * keys.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class UnRegisterDeviceRequest(
        @SerializedName("deviceType") var deviceType: String? = null,
        @SerializedName("deviceModel") var deviceModel: String? = null
)
