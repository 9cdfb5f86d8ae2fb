/*
 * Holds a single required priority string that Gson writes under "priority".
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class AnonymousUserSignUpPriority(
        @SerializedName("priority") val priority: String
)
