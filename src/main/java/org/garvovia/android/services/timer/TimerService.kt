/*
 * Runs a foreground timer that counts seconds and publishes the count, plus the ongoing segment's
 * distance, as LiveData for bound clients. onStartCommand maps the intent action to startService
 * or stopService. Starting acquires a partial wake lock and launches an IO coroutine that ticks
 * once a second, posts the count, refreshes the notification and every fifth second reads the
 * distance from the database. Stopping cancels that loop, releases the lock and stops the service.
 * The isServiceStarted flag keeps a second loop from starting, and each change is mirrored through
 * setServiceState.
 */
package org.garvovia.android.services.timer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.garvovia.android.R
import org.garvovia.android.database.getOnGoingSegmentIfAnyFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.formatStopWatchTime
import org.garvovia.android.utils.analytics.AppEventLogs

import timber.log.Timber

class TimerService : Service(){
    private val binder = LocalBinder()

    private var wakeLock: PowerManager.WakeLock? = null
    private var isServiceStarted = false
    private var timerJob: Job? = null
    /**
     * Runs only when the current count is a multiple of 5: 10 gives 10.0 % 5 = 0.0 and posts,
     * while 11 gives 1.0 and skips, so the database is read once per five ticks.
     */
    private fun setDistanceMade() {
        val elapsedTime = elapsedSeconds.value
        val timeIncrementInSeconds = 5
        if (elapsedTime != null && (elapsedTime.toDouble() % timeIncrementInSeconds) == 0.0) {
            val onGoingSegment = getOnGoingSegmentIfAnyFromDB()
            // With no ongoing segment the last posted distance is kept.
            if(onGoingSegment != null) {
                val distanceInMeter = onGoingSegment.distanceInMeters
                _distanceInMeters.postValue(distanceInMeter)
            }
        }
    }

    /**
     * Starts at 0 and is raised only by the timer loop.
     */
    private val _elapsedSeconds = MutableLiveData(0L)
    val elapsedSeconds:LiveData<Long> = _elapsedSeconds

    private val _distanceInMeters = MutableLiveData(0.0)
    val distanceInMeters : LiveData<Double> = _distanceInMeters

    /**
     * Parent of serviceIOScope; cancelling it in onDestroy also cancels any running timer loop.
     */
    private val job = Job()
    private val serviceIOScope = CoroutineScope(Dispatchers.IO + job)

    private fun getChannelIDForOnGoingNotification(): String {
        val channelOnGoingID = "litter_p_channel_id_for_segment"
        // On Android O and later the silent channel is created or updated before use; earlier
        // versions only get the ID string, which the compat builder does not use there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // If earlier version channel ID is not used
            val notificationChannel = NotificationChannel(channelOnGoingID, "Garvovia Segment", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setSound(null, null)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            return notificationChannel.id
        }
        return channelOnGoingID
    }
    private fun getNotification(
        title: String,
        text: String
    ): Notification {
        // Tapping the notification opens HomeActivity; request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent on every call.
        val pendingActivity: PendingIntent =
            Intent(this, HomeActivity::class.java).let { resultIntent ->
                PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        return NotificationCompat.Builder(this, getChannelIDForOnGoingNotification()).run {
            setContentTitle(title)
            setContentText(text)
            setSound(null)
            setSmallIcon(R.drawable.ic_notification_icon_grey)
            setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            priority = NotificationCompat.PRIORITY_DEFAULT
            setContentIntent(pendingActivity)
            build()
        }
    }

    /**
     * Called on every tick, and the fixed ID makes each call replace the previous notification
     * instead of adding one. Calling startForeground each time keeps the service in the foreground
     * showing the latest time.
     */
    private fun pushNotification(
        title: String = resources.getString(R.string.segment_notification_title),
        text: String) {
        val notification = getNotification(title, text)
        // notificationID allows to update the notification later on.
        val notificationManager = NotificationManagerCompat.from(this)
        val notificationId = AppConstants.SEGMENT_NOTIFICATION_ID
        notificationManager.notify(notificationId, notification)
        startForeground(notificationId, notification)
    }

    private fun startService() {
        // A repeated START is ignored, so only one loop and one wake lock exist at a time.
        if (isServiceStarted) {
            return
        }
        Timber.i("Starting the foreground service task")
        isServiceStarted = true
        setServiceState(TimerServiceState.STARTED)

        // partial wake lock keeps the CPU running while the timer counts
        wakeLock =
            (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
                // Acquired with no timeout and held until stopService releases it.
                newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock").apply {
                    acquire()
                }
            }

        // we're starting a loop in a coroutine
        timerJob = serviceIOScope.launch {
            // Ends when stopService cancels it or when the job is cancelled in onDestroy.
            while (true) {
                delay(1000)
                // After 59 the next tick posts 60.
                val newElapsedSeconds = _elapsedSeconds.value?.plus(1)
                _elapsedSeconds.postValue(newElapsedSeconds)
                pushNotification(text = formatStopWatchTime(newElapsedSeconds))
                setDistanceMade()
            }
        }
    }

    /**
     * Safe to reach before any start: timerJob and wakeLock are then null and skipped. Errors from
     * stopForeground or stopSelf are only logged, and the state is still set to STOPPED.
     */
    private fun stopService() {
        Timber.i("Stopping the foreground service")
        timerJob?.cancel()
        timerJob = null
        try {
            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            Timber.i("Service stopped without being started: ${e.message}")
        }
        isServiceStarted = false
        setServiceState(TimerServiceState.STOPPED)
    }

    override fun onBind(intent: Intent): IBinder? {
        Timber.i("Some component want to bind with the service")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Sends true on creation and false in onDestroy, so each instance's lifetime is bracketed
        // by two events.
        AppEventLogs.sendSegmentEvent(getLoggedInUserIDFromDB(), true)
        val notification =
            "The service has been created".uppercase(Locale.getDefault())
        Timber.i(notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventLogs.sendSegmentEvent(getLoggedInUserIDFromDB(), false)
        val notification =
            "The service has been destroyed".uppercase(Locale.getDefault())
        Timber.i(notification)
        job.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand executed with startId: $startId")
        if (intent != null) {
            val action = intent.action
            Timber.i("using an intent with action $action")
            // The action string is matched against the enum constant names.
            when (action) {
                TimerServiceAction.START.name -> startService()
                TimerServiceAction.STOP.name -> stopService()
                else -> Timber.i("This should never happen. No action in the received intent")
            }
        } else {
            // A null intent comes when START_STICKY has the system recreate the service. No action
            // runs, so the loop does not resume, and the new instance counts from 0.
            Timber.i(
                "with a null intent. It has been probably restarted by the system."
            )
        }
        // by returning this we make sure the service is restarted if the system kills the service
        return START_STICKY
    }

    /**
     * Gives clients in the same process the service instance directly, so they can observe its
     * LiveData.
     */
    inner class LocalBinder : Binder() {
        fun getService(): TimerService = this@TimerService
    }
}
