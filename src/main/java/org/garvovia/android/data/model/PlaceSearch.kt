/*
 * Search result holding primary and secondary text and a place id, with an optional LatLng and
 * address left null until set.
 */
package org.garvovia.android.data.model

import com.google.android.gms.maps.model.LatLng

data class PlaceSearch(
        var primaryText: String,
        var secondaryText: String,
        var placeId: String,
        var latLong: LatLng? = null,
        var address: String? = null
)
