package org.garvovia.android.database.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Model for the *partner profile* table.
 */
open class RmPartnerProfile(
        @PrimaryKey
        @SerializedName("id")
        open var id: Long = 0L,
        @SerializedName("name")
        open var name: String? = null,
        @SerializedName("profilePicture")
        open var profilePicture: String? = null,
        @SerializedName("banner")
        open var banner: String? = null,
        @SerializedName("slug")
        open var slug: String? = null,
        @SerializedName("description")
        open var description: String? = null,
        @SerializedName("isActive")
        open var isActive: Boolean = false,
        @SerializedName("creatorId")
        open var creatorId: Long = 0L,
        @SerializedName("partnerLitterCount")
        open var partnerLitterCount: Long = 0L,
        @SerializedName("createdAt")
        open var createdAt: Long = 0L,
        @SerializedName("updatedAt")
        open var updatedAt: Long = 0L
) : RealmObject()
