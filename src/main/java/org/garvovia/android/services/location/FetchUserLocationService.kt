/*
 * Foreground Android service that obtains the device location and broadcasts the result inside the
 * app's own package. Callers go through startFetchRequest, which packs two flags into the start
 * intent; onStartCommand reads them back, checks permission and picks either a one-shot
 * LocationProvider or a ContinuousTrackingProvider. Results and errors arrive through the
 * LocationProviderCallback overrides, each of which broadcasts on "location_action" and then calls
 * destroyLocationUpdates. That teardown stops the service only while isAnySegmentInRunningState
 * returns false, so a running segment keeps it alive.
 */
package org.garvovia.android.services.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.isAnySegmentInRunningState
import org.garvovia.android.database.updateCurrentLocation
import org.garvovia.android.interfaces.LocationProviderCallback
import org.garvovia.android.services.ContinuousTrackingProvider
import org.garvovia.android.services.LocationProvider
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.hasLocationPermission
import org.garvovia.android.utils.isServiceRunning
import timber.log.Timber

class FetchUserLocationService : LocationProviderCallback, Service() {

    /**
     * Set from the start intent's extras in onStartCommand; they keep their previous values when a
     * start command carries no extras.
     */
    private var continuousTracking: Boolean = false
    private var enforceHighAccuracyCheck: Boolean = false
    private var locationProvider: LocationProvider? = null
    private var continuousLocationProvider: ContinuousTrackingProvider? = null

    companion object {
        /**
         * Starts the service only when isServiceRunning reports it is not already running, so a
         * second request made while the service is running sends no new flags.
         */
        fun startFetchRequest(context: Context,enforceHighAccuracyCheck: Boolean,continuousTracking: Boolean) {
            if (!isServiceRunning(context, FetchUserLocationService::class.java)) {
                startForegroundService(
                    context = context,
                    enforceHighAccuracyCheck = enforceHighAccuracyCheck,
                    continuousTracking = continuousTracking
                )
            }
        }

        private fun startForegroundService(context: Context,enforceHighAccuracyCheck: Boolean,continuousTracking: Boolean) {
            var startServiceIntent = Intent(context, FetchUserLocationService::class.java)
            var postDataBundle = Bundle()
            // These keys must match the ones read in onStartCommand, or both flags silently
            // default to false.
            postDataBundle.putBoolean("enforceHighAccuracyCheck", enforceHighAccuracyCheck)
            postDataBundle.putBoolean("continuousTracking", continuousTracking)
            startServiceIntent.putExtras(postDataBundle)
            // If the plain startService call throws, the start is retried as a foreground-service
            // start, which onCreate and onStartCommand honour by calling startForeground.
            try {
                context.startService(startServiceIntent)
            } catch (exception: Exception) {
                ContextCompat.startForegroundService(context, startServiceIntent)
                exception.printStackTrace()
            }
        }
        fun stopService(context: Context) {
            var intent = Intent(context,FetchUserLocationService::class.java)
            context.stopService(intent)
        }
    }

    /**
     * Shared teardown for every result and error path: listeners are disconnected and the service
     * stopped only when isAnySegmentInRunningState returns false.
     */
    private fun destroyLocationUpdates(){
        if (!isAnySegmentInRunningState()) {
            disconnectLocationListener()
            stopLocationService()
        }
    }
    private fun disconnectContinueLocationListener() {
        continuousLocationProvider?.disconnectionLocationUpdates()
    }

    private fun disconnectLocationListener() {
        locationProvider?.disconnectionLocationUpdates()
        // Both providers are disconnected regardless of which mode was started; the unused one is
        // null and skipped.
        disconnectContinueLocationListener()
    }

    private fun getChannelIDForOnGoingNotification(): String {
        // Notification channels exist only from API 26; re-creating the same id each time is
        // harmless. Older versions ignore the channel id, so the bare string is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "litter_p_channel_id_for_location",
                "Garvovia",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Configure the notification channel.
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // A null sound keeps the ongoing notification silent on channel-based versions.
            notificationChannel.setSound(null,null)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationChannel.id
        } else {
            "litter_p_channel_id_for_location"
        }
    }
    /**
     * Builds the notification that startForeground needs while the service is active.
     */
    private fun getNotification(title:String,description:String): Notification {
        val builder = NotificationCompat.Builder(this, getChannelIDForOnGoingNotification())
        builder.setContentTitle(title)
        builder.setContentText(description)
        builder.setSound(null)
        builder.setSmallIcon(R.drawable.ic_location_branding)
        builder.setAutoCancel(true)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_location_branding))
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        return builder.build()
    }

    /**
     * Latest fix handed over by handleLatestLocation, read again by its background address lookup.
     */
    internal var locationModel:LocationModel?=null

    /**
     * A null location still produces a broadcast with result true and a null "location" extra;
     * only the database update is skipped.
     */
    internal fun sendUserLocationToApp(userLatestLocation: LocationModel?, addressFetch:String) {
        Timber.d("${userLatestLocation.toString()}, $addressFetch")
        userLatestLocation?.let {
            updateCurrentLocation(userLatestLocation)
        }
        var intent = Intent()
        var postDataBundle = Bundle()
        postDataBundle.putBoolean("result", true)
        postDataBundle.putParcelable("location", userLatestLocation)
        postDataBundle.putString("addressFetch",addressFetch)
        intent.action = "location_action"
        // Limiting the broadcast to this package keeps other apps from receiving the location.
        intent.setPackage(packageName)
        intent.putExtras(postDataBundle)
        sendBroadcast(intent)
        destroyLocationUpdates()
    }

    private fun setupLocationListener() {
        if (continuousTracking){
            continuousLocationProvider = ContinuousTrackingProvider(
                enforceHighAccuracyCheck = enforceHighAccuracyCheck,
                context = this)
            continuousLocationProvider?.startLocationUpdates()
        }else {
            locationProvider = LocationProvider(
                context = this,
                fromService = true,
                locationProviderCallback = this,
                enforceHighAccuracyCheck = enforceHighAccuracyCheck
            )
            locationProvider?.startLocationUpdates()
        }
    }

    private fun stopLocationService() {
        stopForeground(true)
        stopSelf()
    }

    /**
     * Stores the fix, resolves its address string off the main thread and delivers both on the UI
     * thread; an address of null becomes an empty string.
     */
    override fun handleLatestLocation(userLatestLocation: LocationModel) {
        Timber.d("Location  called from Foreground Service")
        "${locationModel?.lat},${locationModel?.lng}".toString()
        this.locationModel = userLatestLocation
        doAsync {
            val addressFetch = locationModel?.getAddressString(GarvoviaApp.instance).orEmpty()
            uiThread {
                sendUserLocationToApp(locationModel, addressFetch)
            }
        }

        // Runs right after the lookup is scheduled, before the broadcast is sent;
        // sendUserLocationToApp repeats it once the address arrives.
        destroyLocationUpdates()
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate called")
        // Calling startForeground here and again in onStartCommand covers the foreground-start
        // requirement on each start.
        startForeground(AppConstants.LOCATION_NOTIFICATION_ID, getNotification("Garvovia requesting location",""))
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy called")
        disconnectLocationListener()
        stopLocationService()
    }

    /**
     * Each start command re-posts the notification, re-reads the flags and, with permission,
     * creates a fresh provider for the chosen mode.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand called")
        startForeground(AppConstants.LOCATION_NOTIFICATION_ID, getNotification("Garvovia requesting location",""))
        intent?.extras?.let {
            enforceHighAccuracyCheck = it.getBoolean("enforceHighAccuracyCheck", false)
            continuousTracking = it.getBoolean("continuousTracking", false)
        }
        //Check permission after service start
        if (hasLocationPermission(this,continuousTracking)) {
            Timber.d("Permission granted onStartCommand")
            setupLocationListener()
        }else{
            if (!isAnySegmentInRunningState()) stopLocationService()
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the flags are restored.
        return START_REDELIVER_INTENT;
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /* Location error callback functions */
    override fun locationNotFound() {
        // Receivers tell this case from other failures by "location_found" being false.
        super.locationNotFound()
        Timber.d("Location error from locationNotFound")
        var intent = Intent()
        var postDataBundle = Bundle()
        postDataBundle.putBoolean("result", false)
        postDataBundle.putBoolean("location_found", false)
        intent.action = "location_action"
        intent.setPackage(packageName)
        intent.putExtras(postDataBundle)
        sendBroadcast(intent)
        destroyLocationUpdates()
    }

    /**
     * Unlike the other error callbacks, a mock-location error sends no broadcast and only tears
     * down.
     */
    override fun mockLocationError() {
        super.mockLocationError()
        Timber.d("Location error from mock Location")
        destroyLocationUpdates()
    }

    override fun locationCriteriaNotMatched(errorCode: Int, exception: Exception) {
        super.locationCriteriaNotMatched(errorCode, exception)
        var intent = Intent()
        var postDataBundle = Bundle()
        postDataBundle.putBoolean("result", false)
        postDataBundle.putInt("errorCode", errorCode)
        // The exception must be an ApiException; any other type makes this cast throw before the
        // broadcast is sent.
        postDataBundle.putInt("exceptionCode", (exception as ApiException).statusCode)
        intent.action = "location_action"
        intent.setPackage(packageName)
        intent.putExtras(postDataBundle)
        sendBroadcast(intent)
        destroyLocationUpdates()
    }
}
