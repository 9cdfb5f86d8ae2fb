/*
 * Describes the user attached to a campaign, with every field nullable and bound to a JSON key.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key fullName feeds the property fullname, with a lowercase n.
 */
data class CampaignUser(
    @SerializedName("id")
    val id : Int? = null,
    @SerializedName("roleId")
    val roleId : Int? = null,
    @SerializedName("fullName")
    val fullname : String? = null,
    @SerializedName("roleType")
    val roleType : String? = null,
    @SerializedName("partnerId")
    val partnerId : Int? = null,
    @SerializedName("profilePicture")
    val profilePicture : String? = null
)
