/*
 * Gson-serialized body holding one Long challengeId under the key "challengeId".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class ChallengeObj (
	@SerializedName("challengeId")
	var challengeId : Long
)
