/*
 * Obtains one device location and reports it through LocationProviderCallback, using the fused
 * location client, the location stored in the DB and a timeout. startLocationUpdates checks
 * location settings first. On success, handleBestKnownLocation delivers a recent, accurate
 * last-known fix, or else requests live updates and arms a GetLocation timeout. On failure,
 * handleFailureLocation either reports the unmet criteria or tries an unfiltered last-known fix. A
 * null or failed last-known lookup falls back to deliverStoredLocation, and
 * disconnectionLocationUpdates cancels both the pending timeout and active updates, using the
 * requestingLocationUpdates flag that the other paths share.
 */
package org.garvovia.android.services

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import java.lang.ref.WeakReference
import java.util.Date
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.getLastKnownLocationFromDB
import org.garvovia.android.database.updateCurrentLocation
import org.garvovia.android.interfaces.LocationProviderCallback
import org.garvovia.android.utils.constants.LocationConstants
import org.garvovia.android.utils.extension.hasLocationPermission
import timber.log.Timber

/**
 * Suppresses the permission lint check; lastLocation reads and requestLocationUpdates are guarded
 * at runtime by hasLocationPermission instead.
 */
@SuppressLint("MissingPermission")
class LocationProvider(
    activity: Activity? = null,
    private val context: Context,
    private val fromService: Boolean = false,
    private val locationManagerTimeout: Long = 5000,
    var enforceHighAccuracyCheck: Boolean = false,
    private val locationProviderCallback: LocationProviderCallback
) {

    /**
     * Assigned once in init by createLocationRequest, which must run before
     * buildLocationSettingsRequest reads it.
     */
    private lateinit var locationRequest: LocationRequest
    private var locationSettingsRequest: LocationSettingsRequest? = null
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private var locationCallbackForFusedProvider: LocationCallback? = null
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    /**
     * Times are in milliseconds, so ONE_MIN is 60000 and TWO_MIN is 120000, matching Location.time
     * and System.currentTimeMillis.
     */
    private val ONE_MIN: Long = 1000 * 60
    private val TWO_MIN = ONE_MIN * 2
    private val FIVE_MIN = ONE_MIN * 5
    private val MIN_ACCURACY = 25.0f
    /**
     * Compared with Location.accuracy in meters; a last-known reading passes when its accuracy is
     * at most 500.
     */
    private val MIN_LAST_READ_ACCURACY = 500.0f
    /**
     * Last fix from live updates; GetLocation prefers it over bestReadingLocation.
     */
    private var currentLocation: Location? = null
    /**
     * Starts at 0.0, 0.0 stamped with the construction time and is overwritten whenever a fix is
     * turned into a model.
     */
    private var latestLocationModel: LocationModel = LocationModel(0.0, 0.0, Date())
    /**
     * disconnectionLocationUpdates calls removeLocationUpdates only while this is true, and clears
     * it only once that removal task completes.
     */
    private var requestingLocationUpdates: Boolean = false
    /**
     * Last-known fix kept by the last-known paths; it is not reset between calls, and GetLocation
     * falls back to it.
     */
    private var bestReadingLocation: Location? = null
    /**
     * Weak, so the provider does not keep the activity alive; GetLocation checks it before
     * delivering.
     */
    private var activityWeakReference = WeakReference(activity)
    private var handlerForLocation: Handler? = null
    /**
     * disconnectionLocationUpdates removes only the runnable held here, on the handler held above.
     */
    private var getLocationRunnable: GetLocation? = null


    // initialize location variables at the time location provide object creation
    init {
        createLocationCallback()
        // Must precede buildLocationSettingsRequest because the builder reads locationRequest; the
        // request uses the constructor value of enforceHighAccuracyCheck, and later changes to
        // that var do not rebuild it.
        createLocationRequest()
        buildLocationSettingsRequest()
    }

    /**
     * get last know best location without Enforce Location setting
     */
    private fun bestLastKnownLocationWithoutEnforceLocation() {

        if (hasLocationPermission(context)) {

            // The last-known fix is taken with no accuracy or age limit; only a mock fix is
            // rejected, before anything is saved.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {

                        bestReadingLocation = location
                        if (bestReadingLocation!!.isFromMockProvider) {
                            disconnectionLocationUpdates()
                            locationProviderCallback.mockLocationError()
                        } else {
                            getLatestLocationModel(bestReadingLocation)
                            updateCurrentLocation(latestLocationModel)
                            locationProviderCallback.handleLatestLocation(latestLocationModel)
                            disconnectionLocationUpdates()
                        }


                    } else {
                        deliverStoredLocation()
                    }


                }
                .addOnFailureListener { exception ->
                    Timber.i("best Last Known Location Without EnforceLocation Error occurred")
                    deliverStoredLocation()
                }
        } else {
            disconnectionLocationUpdates()
            locationProviderCallback.locationNotFound()
        }

    }

    /**
     * Stops updates and hands on the location stored in the DB, without writing it back through
     * updateCurrentLocation; with none stored, reports that no location was found.
     */
    private fun deliverStoredLocation() {
        // Stopping first cancels any pending GetLocation timeout, so it cannot deliver a second
        // result after the stored one.
        disconnectionLocationUpdates()
        val lastThreeLocations = getLastKnownLocationFromDB()
        if (lastThreeLocations != null) {
            Timber.i("Last Known Location retrieved from local DB")
            locationProviderCallback.handleLatestLocation(lastThreeLocations)
        } else {
            locationProviderCallback.locationNotFound()
        }
    }

    // build a Location Setting Request object
    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        locationSettingsRequest = builder.build()
    }

    // Assigns a Location callback that gets called when we get a location,
    // stores it and passes it on to the callback.
    private fun createLocationCallback() {
        // Each result overwrites currentLocation, saves the model and calls back; updates keep
        // arriving until disconnectionLocationUpdates runs, so this can fire several times per
        // request. No mock check is made here, and a null result gives a 0.0, 0.0 model.
        locationCallbackForFusedProvider = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)

                currentLocation = locationResult?.lastLocation


                latestLocationModel = LocationModel(
                    currentLocation?.latitude ?: 0.00,
                    currentLocation?.longitude ?: 0.00,
                    Date()
                )
                updateCurrentLocation(latestLocationModel)
                locationProviderCallback.handleLatestLocation(latestLocationModel)

            }

        }
    }

    private fun createLocationRequest() {
        locationRequest = LocationConstants.generateRequest(
            enforceHighAccuracyCheck,
            false
        )
    }

    /**
     * Used by GetLocation when no fix exists at all; only its coordinates are read, giving a 0.0,
     * 0.0 model.
     */
    private fun createZeroCoordinateLocation(): Location {
        val location = Location("")
        location.latitude = 0.0
        location.longitude = 0.0
        return location
    }

    /**
     * Stamps the model with the current time rather than the fix time; a null location leaves the
     * previous model in place.
     */
    private fun getLatestLocationModel(latestLocation: Location?) {
        if (latestLocation != null) {
            this.latestLocationModel =
                LocationModel(latestLocation.latitude, latestLocation.longitude, Date())

        }

    }

    // Check if there is a best last know Location , if yes, check whether it is newer and accurate than TWO MIN Range
    // if yes ,return last known location
    // if no , start location updates for best of the MIN accurate fix.
    private fun handleBestKnownLocation(minAccuracy: Float, minTime: Long) {

        // Local starting values, so any finite accuracy beats Float.MAX_VALUE and the fetched fix
        // becomes bestReadingLocation.
        var bestAccuracy = Float.MAX_VALUE
        var bestTime = Long.MIN_VALUE



        if (hasLocationPermission(context)) {

            fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->


                    if (location != null) {

                        // Example with the arguments startLocationUpdates passes, 500 and TWO_MIN:
                        // a non-mock fix with accuracy 30 taken 60000 ms ago is delivered at once;
                        // one with accuracy 600, or taken 180000 ms ago, fails both tests and
                        // leads to live updates.
                        val locationAccuracy = location.accuracy
                        val locationTime = location.time
                        if (locationAccuracy < bestAccuracy) {
                            bestReadingLocation = location
                            bestAccuracy = locationAccuracy
                            bestTime = locationTime
                        }
                        // A real fix that is accurate and fresh enough is delivered at once and
                        // stops updates; otherwise the mock and freshness checks below run.
                        if (!location.isFromMockProvider && bestAccuracy <= minAccuracy &&
                            bestTime >= System.currentTimeMillis() - minTime
                        ) {
                            disconnectionLocationUpdates()

                            getLatestLocationModel(bestReadingLocation)
                            updateCurrentLocation(latestLocationModel)
                            locationProviderCallback.handleLatestLocation(latestLocationModel)
                        } else {

                            // bestReadingLocation holds the fix just read, so a mock fix is
                            // rejected here without being delivered or saved.
                            if (bestReadingLocation?.isFromMockProvider == true) {

                                disconnectionLocationUpdates()
                                locationProviderCallback.mockLocationError()
                            } else {
                                val bestLatestAccuracy = bestReadingLocation?.accuracy ?: 0.0f
                                val bestLatestTime = bestReadingLocation?.time ?: 0L

                                // This test uses the fixed MIN_LAST_READ_ACCURACY and TWO_MIN
                                // rather than the arguments, so it differs from the first test
                                // only when other limits are passed in.
                                if (bestReadingLocation != null && !(bestLatestAccuracy > MIN_LAST_READ_ACCURACY)
                                    && bestLatestTime >= System.currentTimeMillis() - TWO_MIN
                                ) {

                                    disconnectionLocationUpdates()
                                    getLatestLocationModel(bestReadingLocation)
                                    updateCurrentLocation(latestLocationModel)
                                    locationProviderCallback.handleLatestLocation(latestLocationModel)
                                } else {
                                    if (hasLocationPermission(context)) {

                                        // Looper.myLooper() is the looper of the thread running
                                        // this listener, which for a Task listener added without
                                        // an executor is the main thread; results then arrive on
                                        // locationCallbackForFusedProvider.
                                        fusedLocationClient.requestLocationUpdates(
                                            locationRequest,
                                            locationCallbackForFusedProvider,
                                            Looper.myLooper()
                                        )


                                        // set runnable only for location request.
                                        setupLocationHandler()


                                    }
                                }
                            }

                        }


                    } else {
                        deliverStoredLocation()
                    }


                }
                .addOnFailureListener { exception ->
                    deliverStoredLocation()
                }
        } else {
            disconnectionLocationUpdates()
            locationProviderCallback.locationNotFound()
        }


    }

    // stop location updates
    fun disconnectionLocationUpdates() {
        Timber.i("stopLocationUpdates: updates are now disconnected")

        // Cancelling the timeout first means a GetLocation posted earlier cannot deliver again
        // after this call.
        if (handlerForLocation != null && getLocationRunnable != null) {
            handlerForLocation?.removeCallbacks(getLocationRunnable!!)
        }


        if (!requestingLocationUpdates) {
            Timber.i("stopLocationUpdates: updates never requested, no-op.")
            return
        } else {


            // Removal is asynchronous; the flag stays true until the task completes, whether it
            // succeeded or failed.
            fusedLocationClient.removeLocationUpdates(locationCallbackForFusedProvider)
                .addOnCompleteListener {
                    requestingLocationUpdates = false
                }
                .addOnFailureListener { }
        }


    }

    private fun handleFailureLocation(exception: Exception) {

        // When high accuracy is enforced a failed settings check is final and the caller gets the
        // status code; otherwise an unfiltered last-known fix is tried.
        if (enforceHighAccuracyCheck) {
            Timber.i("High Accuracy setting not satisfied.")
            // Clearing the flag makes a later disconnectionLocationUpdates return right after
            // removing any pending timeout.
            requestingLocationUpdates = false
            // handle the error situation via callback
            val statusCode = (exception as ApiException).statusCode
            locationProviderCallback.locationCriteriaNotMatched(statusCode, exception)
        } else {

            Timber.i("High Accuracy not required fetching location from last Known Location.")
            // No updates are requested on this path, but setting the flag makes
            // disconnectionLocationUpdates call removeLocationUpdates.
            requestingLocationUpdates = true

            bestLastKnownLocationWithoutEnforceLocation()
        }

    }


    fun startLocationUpdates() {


        // highAccuracyOptionStatus reports the outcome of this check before any location is
        // delivered.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener { response: LocationSettingsResponse? ->
                Timber.i("All location settings are satisfied.")


                locationProviderCallback.highAccuracyOptionStatus(true)
                // Set before handleBestKnownLocation, so that its disconnectionLocationUpdates
                // calls actually remove updates.
                requestingLocationUpdates = true
                handleBestKnownLocation(MIN_LAST_READ_ACCURACY, TWO_MIN)

            }
            .addOnFailureListener { exception ->

                locationProviderCallback.highAccuracyOptionStatus(false)
                handleFailureLocation(exception)

            }
    }

    private fun setupLocationHandler() {
        Timber.i("Handler Created.")
        // Handler() binds to the calling thread's looper, so GetLocation runs on the same thread
        // as the update callbacks, after locationManagerTimeout ms, 5000 by default.
        handlerForLocation = Handler()
        getLocationRunnable = GetLocation()
        // Only one field is set: runnableActivity is read only in the activity branch of run,
        // which is taken only when fromService is false.
        if (fromService)
            getLocationRunnable?.sendResultToService = true
        else
            getLocationRunnable?.runnableActivity = WeakReference(activityWeakReference.get())
        handlerForLocation?.postDelayed(getLocationRunnable!!, locationManagerTimeout)

    }

    private inner class GetLocation : Runnable {

        var sendResultToService = false
        lateinit var runnableActivity: WeakReference<Activity?>

        /**
         * Both branches stop updates and deliver the latest fix from updates, else the best
         * reading, else a 0.0, 0.0 model.
         */
        override fun run() {
            Timber.i("Runnable Called")
            // Results from the timeout get no mock check and are not saved with
            // updateCurrentLocation.
            if (sendResultToService) {


                Timber.i("Runnable Called For Service")
                if (bestReadingLocation == null) {
                    disconnectionLocationUpdates()
                    getLatestLocationModel(currentLocation ?: createZeroCoordinateLocation())
                    locationProviderCallback.handleLatestLocation(latestLocationModel)
                } else {


                    disconnectionLocationUpdates()
                    getLatestLocationModel(currentLocation ?: bestReadingLocation)
                    locationProviderCallback.handleLatestLocation(latestLocationModel)

                }
            } else {


                Timber.i("Runnable Called For Activity")
                // If the activity has been collected, run neither calls back nor stops updates.
                if (runnableActivity.get() != null) {


                    if (bestReadingLocation == null) {

                        disconnectionLocationUpdates()
                        getLatestLocationModel(currentLocation ?: createZeroCoordinateLocation())
                        locationProviderCallback.handleLatestLocation(latestLocationModel)

                    } else {

                        disconnectionLocationUpdates()
                        getLatestLocationModel(currentLocation ?: bestReadingLocation)
                        locationProviderCallback.handleLatestLocation(latestLocationModel)

                    }
                }


            }
        }
    }
}
