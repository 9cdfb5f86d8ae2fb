/*
 * Realm record of one tracked segment, holding its start and end times, the points visited, a
 * running distance, local and S3 photo paths, and an end-time sync state stored as an enum name
 * string. Callers grow it point by point through addLocation and addDistance.
 * getCommaSeparatedLocations then turns the stored points into "longitude latitude" pairs joined
 * by commas.
 */
package org.garvovia.android.database.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class RmSegment(
    @PrimaryKey
    var id: String = "segment_android_" + UUID.randomUUID(),
    var serverId: String? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
    var trackedLocations: RealmList<RmSegmentUserLocation>? = null,
    var endTimeSyncState: String = SegmentEndTimeSyncState.UNSYNCED.name,
    var land: String? = null,
    var subLand: String? = null,
    var name: String? = null,
    var distanceInMeters: Double = 0.0,
    var startPhotoLocalPath: String? = null,
    var startPhotoS3Path: String? = null,
    var endPhotoLocalPath: String? = null,
    var endPhotoS3Path: String? = null,
    var notes: String? = null,
    var securityQuestions: String? = null,
    var taskId: Int? = null
) : RealmObject() {

    fun addDistance(distance: Double) {
        distanceInMeters = distanceInMeters + distance
    }

    fun addLocation(userCurrentLocation: RmSegmentUserLocation) {
        // Does nothing while trackedLocations is still null, its default, so a list must be
        // assigned before points are kept.
        trackedLocations?.add(userCurrentLocation)
    }

    fun getCommaSeparatedLocations(): String? {
        // A null list gives null, while an empty list gives an empty string.
        if (trackedLocations == null) {
            return null
        }

        val result = ArrayList<String>()
        this.trackedLocations?.let {
            for (item in it) {
                // Longitude comes first: a point at latitude 20.25, longitude 10.5 becomes "10.5
                // 20.25".
                val line = item.longitude.toString() + " " + item.latitude.toString()
                result.add(line)
            }
        }

        // A single point is repeated so the result still describes a line
        if (result.size == 1) {
            result.add(result[0])
        }

        // Two points give "10.5 20.25, 11.0 21.0"; one point gives the same pair twice.
        return result.joinToString(", ")
    }

    override fun toString(): String {
        return "$id,$serverId,$startTime,$endTime,$trackedLocations"
    }
}
