/*
 * Gson request body for creating a campaign; every field is nullable and starts null, and Gson by
 * default leaves null fields out of the JSON, so only set values are sent.
 */
package org.garvovia.android.data.model.request

import com.google.gson.annotations.SerializedName

class CreateCampaignRequest {

    @SerializedName(value = "banner")
    var banner : String? = null

    @SerializedName(value = "profilePicture")
    var profilePicture : String? = null

    @SerializedName(value = "litterQuantityTarget")
    var litterQuantityTarget : Int? = null

    @SerializedName(value = "startDate")
    var startDate : Long? = null

    @SerializedName(value = "expiresAt")
    var expiresAt : Long? = null

    @SerializedName(value = "mission")
    var mission : String? = null

    @SerializedName(value = "name")
    var name : String? = null

}
