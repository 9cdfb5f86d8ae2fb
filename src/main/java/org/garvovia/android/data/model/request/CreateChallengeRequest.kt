/*
 * Gson request body for creating a challenge: the campaign fields plus shape, place, parent and
 * visibility fields. Most fields start null and Gson by default omits nulls, so unset ones are not
 * sent.
 */
package org.garvovia.android.data.model.request

import com.google.gson.annotations.SerializedName
import org.garvovia.android.data.model.PhotoLocation

class CreateChallengeRequest {
    @SerializedName(value = "parentChallengeId")
    var parentChallengeId : Long? = null

    @SerializedName(value = "slug")
    var slug : String? = null

    @SerializedName(value = "shapeType")
    var shapeType : String? = null

    @SerializedName(value = "locality")
    var locality : String? = null

    @SerializedName(value = "backgroundColor")
    var backgroundColor : String? = null

    @SerializedName(value = "banner")
    var banner : String? = null

    @SerializedName(value = "profilePicture")
    var profilePicture : String? = null

    @SerializedName(value = "circleRadius")
    var circleRadius : Int? = null

    /**
     * Reuses the PhotoLocation model, which Gson writes as a nested JSON object.
     */
    @SerializedName(value = "location")
    var location : PhotoLocation? = null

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

    /**
     * Unlike the other fields, isPrivate and isGlobal start false, so both are sent as false
     * unless changed.
     */
    @SerializedName(value = "isPrivate")
    var isPrivate : Boolean? = false

    @SerializedName(value = "isGlobal")
    var isGlobal : Boolean? = false

    @SerializedName(value = "challengeType")
    var challengeType : String? = null
}
