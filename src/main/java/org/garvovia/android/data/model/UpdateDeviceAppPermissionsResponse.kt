/*
 * Extends BaseResponse with a nullable Boolean read from the JSON key data.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

data class UpdateDeviceAppPermissionsResponse(@SerializedName("data") var data: Boolean? = null) : BaseResponse()
