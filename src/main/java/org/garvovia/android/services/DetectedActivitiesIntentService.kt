package org.garvovia.android.services

import android.app.IntentService
import android.content.Intent
import org.garvovia.android.utils.constants.AppConstants

/**
 * Receives the activity recognition updates and hands their extras on in a
 * [AppConstants.BROADCAST_DETECTED_ACTIVITY] broadcast inside the app.
 */
class DetectedActivitiesIntentService : IntentService(DetectedActivitiesIntentService::class.java.simpleName) {

    override fun onHandleIntent(intent: Intent?) {
        intent?.extras?.let {
            sendBroadcast(Intent(AppConstants.BROADCAST_DETECTED_ACTIVITY).setPackage(packageName).putExtras(it))
        }
    }
}
