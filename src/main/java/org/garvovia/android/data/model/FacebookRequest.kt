/*
 * Social sign-in body carrying the account details, the platform name and the ID on that platform.
 * Every field is nullable except campaign.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class FacebookRequest (
    @SerializedName("username")
    var username: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("fullName")
    var fullName: String? = null,

    @SerializedName("socialPlatform")
    var socialPlatform: String? = null,

    @SerializedName("socialId")
    var socialId: String? = null,

    @SerializedName("profilePicture")
    var profilePicture: String? = null,

    @SerializedName("campaign")
    var campaign: Boolean = false
)
