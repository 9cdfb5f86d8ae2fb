/*
 * Holds a user profile both as a Realm record keyed by id and as a Gson target, with each property
 * bound to a JSON key through SerializedName. The four properties marked Ignore (rolePermissions,
 * bannerURL, challengeName and roles) are left out of the stored record by Realm, so they exist
 * only on the in-memory object after parsing. Every other property persists.
 */
package org.garvovia.android.database.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Realm needs, and the class stays open so Realm can subclass it. Some names differ from their
 * keys: userName reads "username" and bannerURL reads "banner". litterReviewedPercentage has no
 * SerializedName, so Gson takes its key from the field name.
 */
open class RmUserProfile (
    @SerializedName("createdAt")
    var createdAt: Long = 0L,

    @SerializedName("updatedAt")
    var updatedAt: Long = 0L,

    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0,

    @SerializedName("partnerId")
    var partnerId: Int = 0,

    @SerializedName("fullName")
    var fullName: String? = null,

    @SerializedName("username")
    var userName: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("profilePicture")
    var profilePicture: String? = null,

    @SerializedName("isActive")
    var isActive: Boolean = false,

    @SerializedName("isStaff")
    var isStaff: Boolean = false,

    @SerializedName("isSocial")
    var isSocial: Boolean = false,

    @SerializedName("isEmailVerified")
    var isEmailVerified: Boolean = false,

    @SerializedName("birthday")
     var birthday: String? = null,

    @SerializedName("gender")
    var gender: Int? = null,

    @SerializedName("bio")
    var bio: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("location")
    var location: RmUserLocation? = null,

    @SerializedName("role")
    var role: Int = 0,

    @SerializedName("litterCount")
    var litterCount: Long? = null,

    @SerializedName("partnerLitterCount")
    var partnerLitterCount: Long? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("socialPlatform")
    var socialPlatform: String? = null,

    @Ignore
    @SerializedName("rolePermissions")
    var rolePermissions: RmRolePermissions? = null,

    @Ignore
    @SerializedName("banner")
    var bannerURL: String? = null,

    @Ignore
    @SerializedName("challengeName")
    var challengeName: String? = null,

    @Ignore
    @SerializedName("roles")
    var roles: RealmList<RmUserRole>? = null,

    var litterReviewedPercentage: Int? = null

): RealmObject()
