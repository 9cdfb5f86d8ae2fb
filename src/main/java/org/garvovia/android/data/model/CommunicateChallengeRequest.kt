/*
 * Request body that sets, for one challenge id, whether to communicate it.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class CommunicateChallengeRequest(
        @SerializedName("challengeId")
        var challengeId: Int,

        @SerializedName("communicate")
        var communicate: Boolean
)
