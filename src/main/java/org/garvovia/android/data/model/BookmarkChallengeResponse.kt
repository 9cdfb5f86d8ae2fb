/*
 * Response carrying one Boolean under key data, on top of the inherited BaseResponse members.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class BookmarkChallengeResponse(
        @SerializedName("data")
        var data: Boolean
) : BaseResponse()
