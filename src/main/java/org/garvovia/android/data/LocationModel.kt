/*
 * Holds a coordinate pair with its capture time, parcelable so it can travel between Android
 * components. A zero latitude or longitude counts as no location, and both the readable time and
 * the address lookup depend on that check. Because address is lateinit, getAddressString must find
 * a location before it returns.
 */
package org.garvovia.android.data

import android.content.Context
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize
import org.garvovia.android.utils.GeoCoderUtil
import java.text.DateFormat
import java.util.Date

@Parcelize
data class LocationModel(
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var locationTime: Date
) : Parcelable {

    lateinit var address: String

    fun isLocationFound(): Boolean {
        // A point on the equator or the prime meridian, such as lat 0.0 and lng 12.5, also counts
        // as not found.
        return (lat != 0.0 && lng != 0.0)
    }

    fun displayReadableTime(): String {
        return if (isLocationFound()) {// show time only if there is some valid location data
            DateFormat.getTimeInstance().format(locationTime)
        } else {
            ""
        }
    }

    fun getAddressString(context: Context): String {
        kotlin.run {
            if (isLocationFound()) {
                address = GeoCoderUtil.getAddress(context, lat, lng, true)
            }
        }
        // If no location was found and address was never set, reading it here throws.
        return address
    }

    fun getLatLng(): LatLng {
        return LatLng(lat, lng)
    }
}
