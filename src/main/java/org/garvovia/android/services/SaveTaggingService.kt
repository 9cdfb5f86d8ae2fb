/*
 * A foreground service that sends one litter item's tags to the server per start request and
 * records in the local database whether the server returned any tags. Callers start it through the
 * companion's startForegroundService, which packs the arguments into intent extras. onStartCommand
 * unpacks them and calls saveTags. saveTags records in apiQueue each id whose request is in
 * flight, so a repeated start for the same id is ignored until that request's response arrives.
 * Both the success and error paths publish events on AppEvents, and the service stops itself once
 * apiQueue is empty.
 */
package org.garvovia.android.services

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

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.model.TagSaveResponse
import org.garvovia.android.data.model.request.TagsRequest
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.setLitterOriginTagsStatus
import org.garvovia.android.database.setLitterTagsStatus
import org.garvovia.android.network.ErrorUtils
import org.garvovia.android.network.services.GarvoviaService
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.getCustomErrorMessageAsPerHttp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SaveTaggingService : Service() {

    /**
     * Filled by setter injection through AndroidInjection.inject in onCreate, so it must not be
     * read before onCreate runs.
     */
    @set:Inject
    lateinit var taggingApi: GarvoviaService

    /**
     * On Android O and later, a notification needs a registered channel, so the channel is created
     * on every call; registering the same id again does not add a second channel.
     */
    private fun getChannelIDForOnGoingNotification(): String {
        val CHANNEL_ID = "litter_p_channel_id_for_sav_tagg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val chan = NotificationChannel(CHANNEL_ID, "Garvovia", NotificationManager.IMPORTANCE_DEFAULT)
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Silences the channel, so the notification that is reposted on every start command
            // makes no sound.
            chan.setSound(null, null)
            manager.createNotificationChannel(chan)
            return chan.id
        }
        return CHANNEL_ID
    }

    /**
     * Builds the notification that is passed to startForeground; callers here always pass an empty
     * message.
     */
    private fun getNotification(title: String, message: String): Notification {
        val builder = NotificationCompat.Builder(this, getChannelIDForOnGoingNotification())

        builder.setContentTitle(title)
                .setContentText(message)
                .setSound(null)
                .setSmallIcon(R.drawable.ic_notification_icon_grey)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setPriority(Notification.PRIORITY_DEFAULT)
        return builder.build()
    }

    /**
     * Keys are litter ids as strings. A key that is present means a request for that id has not
     * yet been answered.
     */
    val apiQueue = mutableMapOf<String, Boolean>()

    private fun saveTags(litterID: String, tags: List<String>, isNewGallery: Boolean, litterOriginId: Long) {
        // Skips ids that are already queued. For example, two starts for id "42" before the first
        // response arrive: the second start's tags are dropped.
        if (apiQueue.isEmpty() || apiQueue[litterID] == null) {
            // toLong throws if litterID is not numeric, before the id is queued.
            val tagsRequest = TagsRequest(tags, litterID.toLong())
            Timber.d("Tagging service api started litter id = ${tagsRequest.litterId}")
            apiQueue[litterID] = true
            taggingApi.saveTags(tagsRequest).enqueue(object : Callback<TagSaveResponse> {

                override fun onFailure(call: Call<TagSaveResponse>, t: Throwable) {
                    Timber.d("Tagging service api failure litter id = $litterID")
                    val errorMessage = getCustomErrorMessageAsPerHttp(t)
                    AppEvents.saveTagServiceError.value = Event(errorMessage)
                    // A transport failure stops the service at once, even if other ids are still
                    // in apiQueue.
                    stopTaggingService()
                    call.cancel()
                }

                override fun onResponse(call: Call<TagSaveResponse>, response: Response<TagSaveResponse>) {
                    if (response.isSuccessful) {
                        // Every body field is optional, so a success response with no data still
                        // reaches the decrement and the event below.
                        val savedLitterId = response.body()?.data?.litterId
                        val fetchedTags = response.body()?.data?.tags ?: listOf()

                        if (savedLitterId != null) {
                            Timber.d("response tagging service litter id = $savedLitterId")
                            AppEventLogs.sendTagPictureEvent(getLoggedInUserIDFromDB(), savedLitterId.toString())

                            // isNewGallery chooses whether the origin record or the litter record
                            // is updated. The status is true when at least one tag came back.
                            if (isNewGallery) {
                                setLitterOriginTagsStatus(litterOriginId, fetchedTags.size > 0)
                            } else {
                                setLitterTagsStatus(savedLitterId, fetchedTags.size > 0)
                            }
                        }

                        // Decremented once per successful response, whether or not the body
                        // carried a litter id.
                        with(GarvoviaManager.appManager) {
                            unTaggedImagesCount -= 1
                        }

                        //send event for untag gallery
                        AppEvents.galleryUpdateLiveData.value = Event(true)

                        // Removes the server's echoed id, not litterID. The queue empties only
                        // when the echoed id matches the requested id string.
                        apiQueue.remove(savedLitterId.toString())
                        if (apiQueue.isEmpty()) {
                            stopTaggingService()
                        }
                    } else {
                        Timber.d("response tagging service not successful litter id = $litterID")
                        val error = ErrorUtils.parseError(response)
                        AppEvents.saveTagServiceError.value = Event(error.message ?: "Error while saving Tags!")
                        // On an HTTP error the requested id is removed, so a later start can retry
                        // it.
                        apiQueue.remove(litterID)
                        if (apiQueue.isEmpty()) {
                            stopTaggingService()
                        }
                    }
                }
            })
        }
    }

    private fun stopTaggingService() {
        // Passing true removes the ongoing notification. stopSelf then ends the service without
        // checking for pending start ids.
        stopForeground(true)
        stopSelf()
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so that taggingApi is set before any command is
        // handled.
        AndroidInjection.inject(this)
        super.onCreate()
        // Entering the foreground here meets the platform rule that a service started with
        // startForegroundService must call startForeground soon after it starts.
        startForeground(AppConstants.SAVE_TAG_NOTIFICATION_ID, getNotification("Garvovia saving tags", ""))
        Timber.d("onCreate called")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy called")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(AppConstants.SAVE_TAG_NOTIFICATION_ID, getNotification("Garvovia saving tags", ""))
        // A null intent or missing extras only refreshes the notification; nothing is sent.
        intent?.let {
            val extras = it.extras
            if (extras != null) {
                val litterID = extras.getString(LITTER_ID, null)
                val tagsList = extras.getStringArrayList(TAG_LIST)?.toList() ?: listOf()
                val isNewGallery = extras.getBoolean(IS_NEW_GALLERY, false)
                // Defaults to 0 when the caller did not supply an origin id.
                val litterOriginId = extras.getLong(LITTER_ORIGIN_ID, 0)

                Timber.d("Tagging service intent received for litter id = $litterID list = $tagsList")
                saveTags(litterID, tagsList, isNewGallery, litterOriginId)
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so that request is sent again.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        private const val LITTER_ID = "litterID"
        private const val TAG_LIST = "tags"
        private const val IS_NEW_GALLERY = "isNewGallery"
        private const val LITTER_ORIGIN_ID = "litterOriginId"

        /**
         * Uses ContextCompat so the service is started as a foreground service on Android O and
         * later, and as a plain started service on older versions.
         */
        fun startForegroundService(context: Context, litterID: String, tags: ArrayList<String>, isNewGallery: Boolean = false, litterOriginId: Long = 0) {
            val serviceIntent = Intent(context, SaveTaggingService::class.java)
            val bundle = Bundle().apply {
                putString(LITTER_ID, litterID)
                putStringArrayList(TAG_LIST, tags)
                putBoolean(IS_NEW_GALLERY, isNewGallery)
                putLong(LITTER_ORIGIN_ID, litterOriginId)
            }
            serviceIntent.putExtras(bundle)
            ContextCompat.startForegroundService(context, serviceIntent)
        }

        /**
         * Stops the service through the system regardless of requests still in apiQueue.
         */
        fun StopService(context: Context) {
            val serviceIntent = Intent(context, SaveTaggingService::class.java)
            context.stopService(serviceIntent)
        }
    }
}
