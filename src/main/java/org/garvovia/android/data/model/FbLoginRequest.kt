/*
 * Request body Gson serializes for social login, sending id, platform and email under these JSON
 * keys.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class FbLoginRequest(
    @SerializedName("socialId")
    var socialId: String? = null,

    @SerializedName("socialPlatform")
    var socialPlatform: String = "FACEBOOK",

    @SerializedName("email")
    var emailAddress: String? = null

)
