/*
 * Turns incoming push data messages into tray notifications. onMessageReceived parses the payload
 * and builds a tap intent for SplashActivity that carries the raw JSON. It then posts the
 * notification through the channel that getChannelID creates on Android O and later. A single
 * time-based number serves as both the PendingIntent request code and the notification id.
 */
package org.garvovia.android.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.garvovia.android.R
import org.garvovia.android.ui.SplashActivity

/**
 * Shows each push message in the tray. The message's "payload" is a NotificationMainPayload in
 * JSON; tapping the notification hands it to SplashActivity as the "payload" extra, the same extra
 * the system gives the launcher when the app is in the background.
 */
class GarvoviaMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a "payload" entry are dropped and nothing is shown.
        val payload = message.data["payload"] ?: return
        val notification = Gson().fromJson(payload, NotificationMainPayload::class.java) ?: return

        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("payload", payload)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // toInt keeps the low 32 bits of the millisecond clock; distinct codes stop
        // FLAG_UPDATE_CURRENT from overwriting the extra of an earlier pending notification.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, getChannelID())
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setSmallIcon(R.drawable.ic_notification_icon_grey)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(requestCode, builder.build())
    }

    /**
     * Creating a channel that already exists does no harm, so this runs on every message; below O
     * channels don't exist and NotificationCompat ignores the id.
     */
    private fun getChannelID(): String {
        val CHANNEL_ID = "garvovia_channel_id_for_push"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val chan = NotificationChannel(CHANNEL_ID, "Garvovia", NotificationManager.IMPORTANCE_DEFAULT)
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(chan)
            return chan.id
        }
        return CHANNEL_ID
    }
}
