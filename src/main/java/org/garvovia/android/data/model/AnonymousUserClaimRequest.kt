/*
 * Gson request body with email, username, password, full name, social account and profile picture
 * fields, all optional.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Campaign is the only non-null field here and defaults to false.
 */
data class AnonymousUserClaimRequest(
    @SerializedName("email") var email: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("fullName") var fullName: String? = null,
    @SerializedName("socialId") var socialId: String? = null,
    @SerializedName("socialPlatform") var socialPlatform: String? = null,
    @SerializedName("profilePicture") var profilePicture: String? = null,
    @SerializedName("campaign") var campaign: Boolean = false
)
