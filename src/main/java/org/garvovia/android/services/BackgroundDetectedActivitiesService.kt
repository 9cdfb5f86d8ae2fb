/*
 * Keeps activity recognition running in the background for as long as the service is alive.
 * onCreate registers a PendingIntent that targets DetectedActivitiesIntentService with
 * ActivityRecognitionClient, at the interval set by
 * AppConstants.DETECTION_INTERVAL_IN_MILLISECONDS, and onDestroy removes that same registration.
 * Binding clients get a LocalBinder that returns the running service instance.
 */
package org.garvovia.android.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.google.android.gms.location.ActivityRecognitionClient

import org.garvovia.android.utils.constants.AppConstants

class BackgroundDetectedActivitiesService : Service() {
    /**
     * Every onBind call returns this same binder, so all bound clients reach the one service
     * instance.
     */
    internal var mBinder: IBinder = LocalBinder()


    private lateinit var mActivityRecognitionClient: ActivityRecognitionClient
    private lateinit var mIntentService: Intent
    private lateinit var mPendingIntent: PendingIntent

    inner class LocalBinder : Binder() {
        fun getServerInstance(): BackgroundDetectedActivitiesService {
            return this@BackgroundDetectedActivitiesService
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()

        mActivityRecognitionClient = ActivityRecognitionClient(this)
        mIntentService = Intent(this, DetectedActivitiesIntentService::class.java)
        // Both the registration and the removal use this one PendingIntent. FLAG_UPDATE_CURRENT
        // keeps the same request code 1 and intent, so a later request replaces the earlier one.
        mPendingIntent =
            PendingIntent.getService(this, 1, mIntentService, PendingIntent.FLAG_UPDATE_CURRENT)

        requestActivityUpdatesButtonHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeActivityUpdatesButtonHandler()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers for updates again.
        return START_STICKY
    }


    fun removeActivityUpdatesButtonHandler() {
        val task = mActivityRecognitionClient.removeActivityUpdates(mPendingIntent)
        task?.addOnSuccessListener {
        }
        task?.addOnFailureListener {
        }
    }


    fun requestActivityUpdatesButtonHandler() {
        val task = mActivityRecognitionClient.requestActivityUpdates(AppConstants.DETECTION_INTERVAL_IN_MILLISECONDS, mPendingIntent)
        task?.addOnSuccessListener {
        }
        task?.addOnFailureListener {
        }
    }

    companion object {
        private val TAG = BackgroundDetectedActivitiesService::class.java.simpleName
    }
}
