package org.garvovia.android.utils.constants

import com.google.android.gms.location.LocationRequest

object LocationConstants {

    // Best possible for device
    // Update interval in milliseconds
    private const val BEST_UPDATE_INTERVAL_IN_MILLISECONDS = 15000L

    // Fastest update interval in milliseconds
    private const val BEST_FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = BEST_UPDATE_INTERVAL_IN_MILLISECONDS / 2

    // Normal Update Priority
    private const val NORMAL_UPDATE_INTERVAL_IN_MILLISECONDS = 30000L

    // Fastest update interval in milliseconds
    private const val NORMAL_FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = NORMAL_UPDATE_INTERVAL_IN_MILLISECONDS / 2

    private const val LOCATION_HIGH_ACCURACY_DISPLACEMENT_DISTANCE_UPDATE =  1f // sensitivity in meters 1 meters
    private const val LOCATION_NORMAL_ACCURACY_DISPLACEMENT_DISTANCE_UPDATE =  3.5f // sensitivity in meters 3.5 meters
    val LOCATION_BASE_ACCURACY =  15f // accuracy in meters

    // Duration of the location timer
    val LOCATION_TIMER_DURATION = 12

    /**
     * Returns a new request on each call. With both defaults it asks for balanced power accuracy.
     */
    fun generateRequest(enforceHighAccuracyCheck: Boolean = false, continuousTracking :Boolean = false): LocationRequest {
        // Intervals are in milliseconds: updates every 1500 ms, and none closer together than 750
        // ms, which is half the interval.
        return LocationRequest().apply {

            // Sets the desired interval for active location updates.
            interval = 1500

            // Sets the fastest rate for active location updates.
            fastestInterval = 750

            // High accuracy is used only when enforceHighAccuracyCheck is true, and it costs more
            // power than balanced.
            priority = if (enforceHighAccuracyCheck) {
                LocationRequest.PRIORITY_HIGH_ACCURACY
            } else {
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
        }
    }
}
