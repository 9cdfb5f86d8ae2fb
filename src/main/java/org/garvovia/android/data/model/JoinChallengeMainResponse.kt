/*
 * Wraps the join-challenge payload under the JSON key data; it stays null when absent.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class JoinChallengeMainResponse(
    @SerializedName("data")
    val data: JoinChallengeResponse? = null
) : BaseResponse()
