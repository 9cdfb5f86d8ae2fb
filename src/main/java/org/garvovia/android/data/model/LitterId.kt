/*
 * Holds one litter photo record that Gson fills from JSON and Realm stores. Each property takes
 * the JSON key named in its annotation, and the nullable ones stay null when their key is missing.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class LitterId : RealmObject() {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("photo")
    var photo: String? = null
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    @SerializedName("photoLocation")
    var photoLocation: ParticipatedPhotoLocation? = null
    @SerializedName("photoTimestamp")
    var photoTimestamp: String? = null
    @SerializedName("userId")
    var userId: Int? = null
    @SerializedName("uuid")
    var uuid: String? = null
    @SerializedName("createdAt")
    var createdAt: Long? = null
    @SerializedName("updatedAt")
    var updatedAt: Long? = null
    /**
     * The JSON key isValid fills isLitterValid, and the value stays false when the key is absent.
     */
    @SerializedName("isValid")
    var isLitterValid: Boolean = false


}
