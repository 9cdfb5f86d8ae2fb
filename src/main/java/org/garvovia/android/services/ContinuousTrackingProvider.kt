/*
 * Tracks the device position through the fused location provider and writes one chosen fix at a
 * time to the database. The location callback keeps a candidate in accurateLocation. A reading
 * that beats the candidate's accuracy and moves both coordinates replaces it, and a reading under
 * LocationConstants.LOCATION_BASE_ACCURACY is committed at once through handleBestLocation. A
 * one-second coroutine timer commits whatever candidate exists after LOCATION_TIMER_DURATION
 * seconds. Committing writes the current location, and while a segment is running it also adds the
 * distance travelled and the new point to that segment. startLocationUpdates begins the updates
 * and the timer, and disconnectionLocationUpdates stops both.
 */
package org.garvovia.android.services

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.getLocationsOfOnGoingSegmentIfAnyFromDB
import org.garvovia.android.database.isAnySegmentInRunningState
import org.garvovia.android.database.updateCurrentLocation
import org.garvovia.android.database.updateOnGoingSegmentDistance
import org.garvovia.android.database.updateOnGoingSegmentLocation
import org.garvovia.android.utils.constants.LocationConstants
import org.garvovia.android.utils.extension.hasLocationPermission

import timber.log.Timber

@SuppressLint("MissingPermission")
class ContinuousTrackingProvider(private val context: Context, private val enforceHighAccuracyCheck: Boolean = false) {
    @SuppressLint("MissingPermission")
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    private lateinit var locationRequest: LocationRequest

    private var currentLocation: Location? = null
    private var bestReadingLocation: Location? = null
    private var accurateLocation: Location? = null
    private var movingAverageLocationBaseAccuracy: Float = 0.0f

    /**
     * The timer restarts from zero after each commit, because handleBestLocation clears
     * elapsedSeconds.
     */
    private var timerJob: Job = Job()
    private var timerScope = CoroutineScope(Dispatchers.Main)
    private var elapsedSeconds = 0
    private var locations: MutableList<Location> = mutableListOf()
    private var locationCallbackForFusedProvider: LocationCallback? = null
    private var ignoreMotionList = intArrayOf(-1, 3, 5)
    internal lateinit var broadcastReceiver: BroadcastReceiver

    init {
        createLocationCallback()
        createLocationRequest()
    }

    fun disconnectionLocationUpdates() {
        Timber.i("stopLocationUpdates: updates are now disconnected")
        fusedLocationClient.removeLocationUpdates(locationCallbackForFusedProvider).addOnCompleteListener { }
        stopLocationTimer()
    }

    fun startLocationUpdates() {
        // Without location permission nothing is requested and no timer is started.
        // Looper.myLooper() delivers callbacks on the calling thread's looper.
        if (hasLocationPermission(context)) {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallbackForFusedProvider,
                Looper.myLooper()
            )
            startLocationTimer()
        }
    }

    private fun createLocationRequest() {
        locationRequest = LocationConstants.generateRequest(enforceHighAccuracyCheck, true)
    }

    private fun calculateDistanceTraveled(currentLocation: LocationModel) {
        try {
            val segmentLocationList = getLocationsOfOnGoingSegmentIfAnyFromDB()
            if (segmentLocationList != null && segmentLocationList.isNotEmpty()) {
                val lastSavedLocation =
                    segmentLocationList[segmentLocationList.size - 1]
                val previous = Location("1")
                // A null last point falls back to 0.0 coordinates.
                previous.latitude = lastSavedLocation?.latitude ?: 0.0
                previous.longitude = lastSavedLocation?.longitude ?: 0.0

                val newLocation = Location("2")
                newLocation.latitude = currentLocation.lat
                newLocation.longitude = currentLocation.lng

                val distance = previous.distanceTo(newLocation).toDouble()
                // Only steps strictly between 1 m and 15 m are added. For example, 0.5 m of jitter
                // or a 20 m jump leaves the segment distance unchanged.
                if (distance > 1.0 && distance < 15.0) {
                    updateOnGoingSegmentDistance(distance)
                }
            }
        } catch (e: Exception) {
            // Database or distance errors are printed and swallowed, so one failed reading does
            // not stop tracking.
            e.printStackTrace()
        }
    }


    private fun createLocationCallback() {
        locationCallbackForFusedProvider = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)

                locationResult?.run {
                    lastLocation?.run {
                        currentLocation = this
                        Timber.i("LocationCallback : ${currentLocation?.latitude}/${currentLocation?.longitude}")
                        Timber.i("Accuracy: ${currentLocation?.accuracy}")
                        // The first reading after a commit becomes the candidate, so the reference
                        // check at the later acceptance test is true for it.
                        if (accurateLocation == null) {
                            accurateLocation = currentLocation
                        }
                        // bestLocation holds the candidate from before this reading, so both tests
                        // below compare against the old candidate even after the first test
                        // replaces it.
                        val bestLocation: Location? = accurateLocation
                        bestLocation?.apply {
                            // Lower accuracy values mean a tighter fix. A 12 m reading replaces a
                            // 30 m candidate, but only if both its latitude and longitude differ
                            // from the candidate's.
                            if (currentLocation!!.accuracy < bestLocation.accuracy) {
                                if (currentLocation!!.latitude != bestLocation.latitude && currentLocation!!.longitude != bestLocation.longitude) {
                                    accurateLocation = this@run
                                }
                            }
                            if (currentLocation!!.accuracy < LocationConstants.LOCATION_BASE_ACCURACY) {
                                // A reading is committed when it is the fresh candidate itself or
                                // when it has moved in both coordinates. The same fix repeated is
                                // never committed twice through this path.
                                if (bestLocation === currentLocation || (currentLocation!!.latitude != bestLocation.latitude && currentLocation!!.longitude != bestLocation.longitude)) {
                                    accurateLocation = this@run
                                    handleBestLocation()
                                }
                            }
                        }
                        locations.add(currentLocation!!)
                    }
                }
            }
        }
    }

    private fun handleBestLocation() {
        accurateLocation?.let {
            updateCurrentLocationInDB(it)
        }

        elapsedSeconds = 0

        StringBuilder()
            .append("Best Location: ")
            .append(accurateLocation?.latitude)
            .append(",")
            .append(accurateLocation?.longitude)
            .append(", accuracy: ")
            .append(accurateLocation?.accuracy)
            .toString()
        // Clearing the candidate makes the next reading start a new selection. A timer commit with
        // no candidate writes nothing and only resets the counter.
        accurateLocation = null
    }

    private fun startLocationTimer() {
        // Runs on the main dispatcher and ticks about once per second, with the first tick one
        // second after start.
        timerJob = timerScope.launch {
            delay(1000)
            while (true) {
                elapsedSeconds++
                elapsedSeconds.toString().apply {

                }

                // An equality check is enough here because every commit resets elapsedSeconds to
                // 0.
                if (elapsedSeconds == LocationConstants.LOCATION_TIMER_DURATION) {
                    handleBestLocation()
                }

                delay(1000)
            }
        }
    }

    private fun stopLocationTimer() {
        timerJob.cancel()
    }

    private fun updateCurrentLocationInDB(location: Location) {
        val locationModel = LocationModel(location.latitude, location.longitude, Date())
        updateCurrentLocation(locationModel)

        // The distance is computed before the segment's last location is updated, so the new point
        // is measured against the previously saved point.
        if (isAnySegmentInRunningState()) {
            calculateDistanceTraveled(locationModel)
            updateOnGoingSegmentLocation(locationModel)
        }
    }
}
