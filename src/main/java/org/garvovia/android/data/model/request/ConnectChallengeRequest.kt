/*
 * Gson request body carrying one challengeId as a string, null until set.
 */
package org.garvovia.android.data.model.request

import com.google.gson.annotations.SerializedName

class ConnectChallengeRequest {
  @SerializedName("challengeId")
  var challengeId : String? = null
}
