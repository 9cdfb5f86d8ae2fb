/*
 * Profile edit body where every field starts as null, so a caller sets only what changes. Gson's
 * default settings leave null fields out of the JSON.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

class EditRequest {

    @SerializedName("fullName")
    var fullName: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("bio")
    var bio: String? = null

    @SerializedName("gender")
    var gender: Int? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("profilePicture")
    var profilePicture: String? = null

    /**
     * Serialized as a JSON object of string keys to numbers.
     */
    @SerializedName("location")
    var location: Map<String,Double>? = null
}
