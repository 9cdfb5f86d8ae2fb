/*
 * Gson body for sign-up; every string may be null, so it can be built empty.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * campaign is a non-null Boolean, so it is always sent, false by default.
 */
data class SignUpRequest(@SerializedName("username") var username: String? = null,
                         @SerializedName("password") var password: String? = null,
                         @SerializedName("email") var email: String? = null,
                         @SerializedName("fullName") var fullName: String? = null,
                         @SerializedName("campaign") var campaign: Boolean = false)
