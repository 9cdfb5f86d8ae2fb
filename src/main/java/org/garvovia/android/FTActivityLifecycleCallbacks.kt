/*
 * Keeps a running count of live activities and remembers the most recently created, started,
 * resumed or paused one. The count goes up in onActivityCreated and down in onActivityDestroyed.
 * When it drops to zero, the timer service is stopped, any ongoing segment in the database is
 * stopped, and the location service is stopped, in that order.
 */
package org.garvovia.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.garvovia.android.database.stopOnGoingSegmentIfAnyInDB
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.utils.extension.startStopTimerService
import timber.log.Timber

class FTActivityLifecycleCallbacks(val application: Application) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Net of created minus destroyed activities. It reaches 0 only after every activity counted in
     * onActivityCreated has been destroyed.
     */
    var activitiesCount = 0
    /**
     * Updated on created, started, resumed and paused, but never reset in stopped or destroyed.
     */
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        activitiesCount += 1
        Timber.i(activitiesCount.toString())
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        activitiesCount -= 1
        Timber.i(activitiesCount.toString())
        // Last activity gone: stop background work tied to the app's UI session
        if (activitiesCount == 0) {
            application.startStopTimerService(TimerServiceAction.STOP)
            stopOnGoingSegmentIfAnyInDB()
            FetchUserLocationService.stopService(application)
        }
    }
}
