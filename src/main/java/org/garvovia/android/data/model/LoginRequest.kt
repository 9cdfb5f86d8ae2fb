/*
 * Holds the username and password, which Gson serializes under the keys username and password.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(@SerializedName("username")
              var username: String? = null,
              @SerializedName("password")
              var password: String? = null,)
