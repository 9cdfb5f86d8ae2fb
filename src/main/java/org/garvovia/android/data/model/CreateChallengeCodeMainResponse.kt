/*
 * Reply to creating a challenge code; data holds a Boolean result or null.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import org.garvovia.android.data.BaseResponse

data class CreateChallengeCodeMainResponse(
        @SerializedName("data")
        val data: Boolean? = null
) : BaseResponse()
