/*
 * Holds one challenge participant as a Realm object, so it can be stored locally and filled from
 * JSON by Gson.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * Challenge user's data model for realm  to store data locally
 */
open class ChallengeUser : RealmObject() {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("partnerId")
    var partnerId = 0

    @SerializedName("roleId")
    var roleId = 0

    @SerializedName("fullName")
    var fullName: String? = null

    /**
     * Read from the JSON key roleType, not userType.
     */
    @SerializedName("roleType")
    var userType: String? = null

    @SerializedName("profilePicture")
    var profilePicture: String? = null
}
