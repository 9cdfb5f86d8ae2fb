/*
 * Join result fields without SerializedName, so Gson matches property names directly.
 */
package org.garvovia.android.data.model

data class JoinChallengeResponse(
    val challengeId: String? = null,
    val roleId: String? = null,
    val challengeName: String? = null,
    val roleName: String? = null
)
