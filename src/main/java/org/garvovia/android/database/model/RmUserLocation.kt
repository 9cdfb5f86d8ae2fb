/*
 * Timestamped position held in Realm without a primary key, so equal points can be saved more than
 * once. It offers the same helpers as the segment point class.
 */
package org.garvovia.android.database.model

import com.google.android.gms.maps.model.LatLng
import io.realm.RealmObject
import java.text.DateFormat
import java.util.Date

open class RmUserLocation(
    var updatedAt: Date = Date(),
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : RealmObject() {

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    fun isLocationFound(): Boolean {
        return latitude != 0.0 && longitude != 0.0
    }

    fun displayReadableTime(): String {
        return DateFormat.getTimeInstance().format(updatedAt)
    }

}
