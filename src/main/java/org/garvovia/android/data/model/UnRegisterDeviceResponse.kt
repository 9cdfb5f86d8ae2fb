/*
 * Extends BaseResponse with a nullable Boolean taken from the JSON key data.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

data class UnRegisterDeviceResponse(@SerializedName("data") var data: Boolean? = null) : BaseResponse()
