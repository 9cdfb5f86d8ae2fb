/*
 * Gson body that pairs an optional code with optional priority metadata under "meta".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class AnonymousUserSignUpRequest(
        @SerializedName("code") var code: String? = null,
        @SerializedName("meta") val meta: AnonymousUserSignUpPriority? = null
)
