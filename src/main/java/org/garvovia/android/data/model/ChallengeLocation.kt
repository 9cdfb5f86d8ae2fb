package org.garvovia.android.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * Every property has a default so Realm gets the no-arg constructor it needs.
 */
open class ChallengeLocation(
    @SerializedName("lat")
    var lat: Double = 0.0,
    @SerializedName("long")
    var lng: Double = 0.0
): RealmObject() {
    /**
     * Builds a new LatLng on each read; the JSON key "long" feeds lng.
     */
    val latLng: LatLng get() = LatLng(lat, lng)
}
