package org.garvovia.android.data.model.litter

import com.google.android.gms.maps.model.LatLng

/**
 * position of a cluster on the map
 */
data class Coordinates(
    var lat: Double = 0.0,
    var lng: Double = 0.0
) {
    fun convertToLatLng(): LatLng = LatLng(lat, lng)
}
