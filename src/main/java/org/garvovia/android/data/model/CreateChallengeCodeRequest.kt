package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Create challenge code
 */
data class CreateChallengeCodeRequest(
        @SerializedName("challengeId")
        val challengeId: Long,

        @SerializedName("code")
        val code: String
)
