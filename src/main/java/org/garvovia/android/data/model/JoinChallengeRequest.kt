/*
 * Request body that sends the challenge code as JSON field code.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class JoinChallengeRequest(@SerializedName("code") val code: String)
