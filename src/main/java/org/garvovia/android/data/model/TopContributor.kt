/*
 * Stores one contributor entry that is both kept in Realm and parsed from JSON by Gson.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class TopContributor : RealmObject() {

    @SerializedName("fullName")
    open var fullName: String? = null
    @SerializedName("id")
    open var id: Long = 0
    @SerializedName("litterCount")
    open var litterCount: String? = null
    @SerializedName("profilePicture")
    open var profilePicture: String? = null
    @SerializedName("role")
    open var role: Int = 0
    /**
     * The JSON key roleType fills the property named userType.
     */
    @SerializedName("roleType")
    open var userType: String? = null
    @SerializedName("username")
    open var username: String? = null
}
