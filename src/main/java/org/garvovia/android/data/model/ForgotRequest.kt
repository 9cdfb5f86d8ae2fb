/*
 * Request body with an email and a resend flag that defaults to false.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class ForgotRequest(
    @SerializedName("email")
    var email: String? = null,

    @SerializedName("resend")
    var resend: Boolean = false
)
