/*
 * Realm record of one timestamped point inside a segment, with its own random UUID key. latLng
 * builds a fresh LatLng on each read and is not stored.
 */
package org.garvovia.android.database.model

import com.google.android.gms.maps.model.LatLng
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.text.DateFormat
import java.util.Date
import java.util.UUID

open class RmSegmentUserLocation(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var updatedAt: Date = Date(),
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : RealmObject() {

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    fun isLocationFound(): Boolean {
        // A point with either coordinate exactly 0.0 counts as not found.
        return latitude != 0.0 && longitude != 0.0
    }

    fun displayReadableTime(): String {
        // Formats only the time of day, in the default locale's style.
        return DateFormat.getTimeInstance().format(updatedAt)
    }

}
