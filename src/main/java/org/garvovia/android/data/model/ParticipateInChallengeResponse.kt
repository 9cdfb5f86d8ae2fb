/*
 * Response for joining a challenge; the JSON key data fills challengeObj.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.BaseResponse

data class ParticipateInChallengeResponse(
        @SerializedName("data")
        var challengeObj: ChallengeObj ): BaseResponse()
