/*
 * Runs a started foreground service that uploads pending gallery items one at a time, sending
 * progress as local broadcasts and as a single ongoing notification. Each item goes through two
 * steps: the file is sent to S3 with TransferUtility, then its s3Path and metadata are posted to
 * the backend through UploadRepository. A successful post deletes the local record and calls
 * uploadFile again, so the chain runs uploadFile, then UploadListener.onStateChanged(COMPLETED),
 * then postImageUrl, then onResponse, then uploadFile. Every stage reads and writes shared fields
 * (count, fileSerialNumber, uploadObject, fileUploadProgress and the flags) and copies its state
 * into GarvoviaManager.appManager.serviceUploadStatus.
 */
package org.garvovia.android.services.fileupload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import dagger.android.AndroidInjection
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.garvovia.android.R
import org.garvovia.android.data.model.ImageUploadResponse
import org.garvovia.android.data.model.ImageUrlRequest
import org.garvovia.android.data.model.PhotoLocation
import org.garvovia.android.database.fetchLitterTotalCountForUpload
import org.garvovia.android.database.fetchPendingLitterForUpload
import org.garvovia.android.database.fetchTotalUploadFileCountFromDB
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.removeLitterFromLocalStorage
import org.garvovia.android.database.updateLitterStatusForUploadProcess
import org.garvovia.android.database.updateLitterStatusInDB
import org.garvovia.android.network.repository.UploadRepository
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.calculatePercentage
import org.garvovia.android.utils.calculateReverseProgressUpdate
import org.garvovia.android.utils.checkNetworkConnectivity
import org.garvovia.android.utils.checkUploadConnectivityAsPerUserPreference
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.extension.toISO8601
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Only one item is in flight at a time: the next one is fetched only after the backend accepts the
 * current one. Failure paths mark the item in the DB and broadcast STATUS_UPLOAD_FAILED with a
 * failure code, so the UI can tell network, preference, S3 and API failures apart.
 */
class FileUploadService : Service() {

    /**
     * Set on each start or resume only when the network is reachable, and otherwise keeps its last
     * value (false at first). It is passed to every count and fetch query below, so all of them
     * run with the same value.
     */
    private var areLocalSegmentIdsUpdatedWithServerIds: Boolean = false

    /**
     * Filled by AndroidInjection.inject in onCreate, which must run before onStartCommand reaches
     * any transfer or repository call.
     */
    @set:Inject
    lateinit var transferUtility: TransferUtility

    @set:Inject
    lateinit var uploadRepository: UploadRepository

    /**
     * Total files for the current run, used as the denominator in the notification text and in
     * FileUploadProgress.totalFiles. Each start or resume either recomputes it or adds to it.
     */
    private var count = 0
    /**
     * Index of the file being uploaded, starting at 1. It goes up only after the backend accepts
     * an item, never after a failure.
     */
    private var fileSerialNumber = 1
    /**
     * Set only by the stop action and never cleared on this instance. Once it is true, uploadFile
     * and postImageUrl return without starting new work.
     */
    private var discontinueUpload = false
    /**
     * Becomes true after the first chain is launched from a start command. It decides whether a
     * later start recomputes count or adds to it.
     */
    private var IS_SERVICE_RUNNING = false
    /**
     * True while an S3 transfer or a backend post is in flight. A start or resume that arrives
     * while it is true does not launch a second chain.
     */
    private var IS_UPLOADING = false
    /**
     * The item the chain is working on. Failure handlers and postImageUrl read its id, so it must
     * stay set until the post finishes.
     */
    private var uploadObject: RmGalleryItem? = null
    /**
     * Payload of most broadcasts. createFileProgressModel replaces it, while totalFiles and
     * progress are changed in place.
     */
    private var fileUploadProgress: FileUploadProgress = FileUploadProgress.emptyInstance

    /**
     * Runs on the main dispatcher under job, so onDestroy can cancel any coroutine still pending.
     */
    private lateinit var serviceScope: CoroutineScope
    private lateinit var job: Job

    /**
     * Returns null because the service is only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        // Injection happens before super.onCreate so the injected fields exist before any
        // lifecycle work runs.
        AndroidInjection.inject(this)
        super.onCreate()
        Timber.d("onCreate")
        job = Job()
        serviceScope = CoroutineScope(Dispatchers.Main + job)
        // The service is promoted to the foreground at creation, before the start command's
        // coroutine does any database or network work.
        startForeground(AppConstants.UPLOAD_NOTIFICATION_ID, getNotification("Acme image upload", ""))
    }


    override fun onDestroy() {
        IS_SERVICE_RUNNING = false
        // Only a completed run is reset to idle. FAILED and STOPPED stay in the shared status
        // after the service is gone.
        if (GarvoviaManager.appManager.serviceUploadStatus == "STATUS_UPLOAD_COMPLETED")
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_IDLE"
        Timber.d("onDestroy")
        super.onDestroy()
        // Cancels any start-command coroutine that has not finished yet.
        job.cancel()
    }

    /**
     * Start and resume are handled the same way. A null intent, which the system can pass when it
     * restarts a sticky service, is ignored, but START_STICKY is still returned.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand")
        intent?.let { _intent ->
            when (_intent.action) {
                "ACTION_START_UPLOAD_SERVICE", "ACTION_RESUME_UPLOAD_SERVICE" -> {

                    // This status is set at once, before the coroutine below has counted anything.
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INITIATED"

                    serviceScope.launch {

                        // Server segment ids are only fetched when the device is online. Offline,
                        // the flag keeps its earlier value.
                        if (checkNetworkConnectivity(this@FileUploadService)) {
                            val segmentIds = uploadRepository.getSegmentsWithNoServerIdFromLocalDB()
                            areLocalSegmentIdsUpdatedWithServerIds =
                                uploadRepository.replaceLocalSegmentIdsFromServerSegmentIds(segmentIds)
                        }

                        // First run: count is the full DB total. Later runs with count > 0 add
                        // only INITIALIZED items; for example, 5 in progress plus 2 newly
                        // initialized gives 7. If count is 0, it is recomputed from the DB.
                        if (!IS_SERVICE_RUNNING) {
                            count =
                                fetchTotalUploadFileCountFromDB(areLocalSegmentIdsUpdatedWithServerIds)
                            Timber.d("current total count if service not running: $count")
                        } else {
                            Timber.d("current total count if service is running $count")
                            if (count > 0) {
                                count += fetchLitterTotalCountForUpload(
                                    GalleryUploadStatus.INITIALIZED.status,
                                    areLocalSegmentIdsUpdatedWithServerIds
                                )
                                Timber.d("current total count updated if service is running $count")
                            } else {
                                count =
                                    fetchTotalUploadFileCountFromDB(areLocalSegmentIdsUpdatedWithServerIds)
                                Timber.d("current total count updated if service is running $count")
                            }
                        }

                        // totalFiles is written into the existing progress object so the INITIATED
                        // broadcast already carries the new total.
                        fileUploadProgress.totalFiles = count
                        val localIntent = Intent()
                        localIntent.action = "STATUS_UPLOAD_INITIATED"
                        localIntent.putExtras(Bundle().apply {
                            putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgress)
                        })
                        Timber.d("STATUS_UPLOAD_INITIATED LocalBroadcastManager sent")
                        LocalBroadcastManager.getInstance(this@FileUploadService)
                            .sendBroadcast(localIntent)
                        pushNotification()
                        updateLitterStatusForUploadProcess(GalleryUploadStatus.PENDING.status)

                        // A resume that arrives during a transfer or post only updates count and
                        // the notification, and the running chain carries on. Otherwise the
                        // foreground notification is refreshed and a new chain starts.
                        if (!IS_UPLOADING) {
                            startForeground(
                                AppConstants.UPLOAD_NOTIFICATION_ID,
                                getNotification("Acme image upload", "")
                            )
                            uploadFile()
                            // Set after uploadFile returns. uploadFile returns as soon as the
                            // transfer is queued, not when the upload finishes.
                            IS_SERVICE_RUNNING = true
                        }
                    }

                }
                "ACTION_STOP_UPLOAD_SERVICE" -> {
                    // Set before cancelling so uploadFile and postImageUrl will not continue if a
                    // transfer or post callback arrives later.
                    discontinueUpload = true
                    transferUtility.cancelAllWithType(TransferType.ANY)
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                    val localIntent = Intent()
                    localIntent.action = "STATUS_UPLOAD_STOPPED"
                    LocalBroadcastManager.getInstance(this@FileUploadService)
                        .sendBroadcast(localIntent)
                    stopForeground(true)
                    stopSelf()
                }
            }

        }
        // Asks the system to recreate the service if it is killed. Any restart with a null intent
        // is ignored above.
        return START_STICKY
    }


    /**
     * Fetches the next pending item and then does one of three things: finish the run, report a
     * connectivity failure, or start that item's step. It returns before the step completes, and
     * UploadListener or the postImageUrl callback carries the chain on.
     */
    private fun uploadFile() {

        uploadObject = fetchPendingLitterForUpload(areLocalSegmentIdsUpdatedWithServerIds)

        // With nothing left, a failed connectivity-preference check is reported as a failure
        // instead of a completion.
        if (uploadObject == null) {

            if (checkNetworkStatusForUpload()) return

            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_COMPLETED"
            val localIntent = Intent()
            localIntent.action = "STATUS_UPLOAD_COMPLETED"
            LocalBroadcastManager.getInstance(this@FileUploadService).sendBroadcast(localIntent)
            // Reports count, the run's total, as the number of photos uploaded.
            pushNotification(text = "$count photo(s) uploaded")
            stopForeground(true)
            // There is no return here, so execution goes on. Because uploadObject is null, the let
            // block below does nothing.
            stopSelf()
        }

        if (discontinueUpload)
            return

        uploadObject?.let { item ->

            if (!checkUploadConnectivityAsPerUserPreference(this)) {

                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                // Rebuilt so the failure payload describes this item, with progress 0 and the
                // current serial number.
                createFileProgressModel()
                updateLitterStatusInDB(
                    uploadObject?.id.toString(),
                    GalleryUploadStatus.S3_FAILURE.status
                )
                val localIntent = Intent()
                localIntent.action = "STATUS_UPLOAD_FAILED"
                localIntent.putExtras(Bundle().apply {
                    putParcelable(
                        "EXTRA_FILE_UPLOAD_PROGRESS",
                        fileUploadProgress
                    )
                    putString(
                        "EXTRA_FILE_UPLOAD_FAILURE",
                        "UPLOAD_FAILURE_WIFI_ONLY"
                    )
                })
                LocalBroadcastManager.getInstance(this@FileUploadService)
                    .sendBroadcast(localIntent)
                pushNotification(text = "Upload failed")
                Timber.e("uploadFile onFailure")

                stopForeground(true)
                stopSelf()
                return
            }

            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STARTED"
            // Rebuilt for the new item, so any progress reported from here on starts from 0.
            createFileProgressModel()
            val localIntent = Intent()
            localIntent.action = "STATUS_UPLOAD_STARTED"
            localIntent.putExtras(Bundle().apply {
                putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgress)
            })
            LocalBroadcastManager.getInstance(this@FileUploadService)
                .sendBroadcast(localIntent)

            // postImageUrl writes API_FAILURE when a post fails, which only happens after the file
            // reached S3. These items are posted again without uploading the file a second time.
            if (item.status == GalleryUploadStatus.API_FAILURE.status) {
                postImageUrl(fileUploadProgress)
            } else {

                if (checkNetworkConnectivity(this)) {
                    val fileToUpload = File(item.path)
                    // The transfer is keyed by uploadFileName. The item is marked INPROGRESS, and
                    // the listener receives progress and state for this transfer only.
                    val observer = transferUtility.upload(item.uploadFileName, fileToUpload)
                    updateLitterStatusInDB(
                        item.id,
                        GalleryUploadStatus.INPROGRESS.status
                    )
                    observer?.setTransferListener(UploadListener())
                    // Stays true through the S3 step and the following post. It is cleared by the
                    // listener's failure paths or by the post callback.
                    IS_UPLOADING = true

                    Timber.i("transferUtility.upload")
                    Timber.d("S3 file:" + item.s3Path)
                    Timber.d("Uploading: ${item.uploadFileName} - ${item.fileName}, count: $count, path:${item.path}, status:${item.status}, S3 file:${item.s3Path}")
                } else {

                    // No network: the item is marked S3_FAILURE and the failure is broadcast. The
                    // service keeps running, and IS_UPLOADING stays false, so a later start or
                    // resume can begin a new chain.
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                    updateLitterStatusInDB(
                        uploadObject?.id.toString(),
                        GalleryUploadStatus.S3_FAILURE.status
                    )

                    val localIntent = Intent()
                    localIntent.action = "STATUS_UPLOAD_FAILED"
                    localIntent.putExtras(Bundle().apply {
                        putParcelable(
                            "EXTRA_FILE_UPLOAD_PROGRESS",
                            fileUploadProgress
                        )
                        putString(
                            "EXTRA_FILE_UPLOAD_FAILURE",
                            "UPLOAD_FAILURE_INTERNET"
                        )
                    })
                    LocalBroadcastManager.getInstance(this@FileUploadService)
                        .sendBroadcast(localIntent)
                    pushNotification(text = "Upload failed")
                    Timber.e("uploadFile onFailure")
                }
            }
        }
    }

    /**
     * Returns true after it has reported a failure and stopped the service, and the caller must
     * then return at once. Returns false when the preference allows uploading.
     */
    private fun checkNetworkStatusForUpload(): Boolean {
        if (!checkUploadConnectivityAsPerUserPreference(this)) {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
            createFileProgressModel()

            val localIntent = Intent()
            localIntent.action = "STATUS_UPLOAD_FAILED"
            localIntent.putExtras(Bundle().apply {
                putParcelable(
                    "EXTRA_FILE_UPLOAD_PROGRESS",
                    fileUploadProgress
                )
                putString(
                    "EXTRA_FILE_UPLOAD_FAILURE",
                    "UPLOAD_FAILURE_WIFI_ONLY"
                )
            })
            LocalBroadcastManager.getInstance(this@FileUploadService)
                .sendBroadcast(localIntent)
            pushNotification(text = "Upload failed")
            Timber.e("uploadFile onFailure")

            stopForeground(true)
            stopSelf()
            return true
        }

        return false
    }


    val CHANNEL_ID = "NOTIFICATION_CHANNEL_NAME"


    /**
     * Android versions before O have no channels, and NotificationCompat ignores the id there. On
     * O and later the channel is created on every call, and creating an existing id again does not
     * duplicate it. Sound is turned off so progress updates stay silent.
     */
    private fun getChannelIDForOnGoingNotification(): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "litter_p_channel_id_for_upload"
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            "litter_p_channel_id_for_upload",
            "Acme", NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
        notificationChannel.setSound(null, null)
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationChannel.id
    }


    /**
     * Inner class, so its callbacks read and replace the service's uploadObject and
     * fileUploadProgress. COMPLETED passes control to postImageUrl. Error, FAILED and CANCELED
     * mark the item S3_FAILURE and clear IS_UPLOADING, but do not move to the next item or stop
     * the service.
     */
    private inner class UploadListener : TransferListener {

        /**
         * Marks the current item S3_FAILURE, rebuilds the progress model and broadcasts
         * UPLOAD_FAILURE_S3.
         */
        override fun onError(id: Int, e: Exception) {
            Timber.e("onError: $id, ${e.message}")
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
            updateLitterStatusInDB(
                fileId = uploadObject?.id.toString(),
                status = GalleryUploadStatus.S3_FAILURE.status
            )
            createFileProgressModel()

            val localIntent = Intent()
            localIntent.action = "STATUS_UPLOAD_FAILED"
            localIntent.putExtras(Bundle().apply {
                putParcelable(
                    "EXTRA_FILE_UPLOAD_PROGRESS",
                    fileUploadProgress
                )
                putString(
                    "EXTRA_FILE_UPLOAD_FAILURE",
                    "UPLOAD_FAILURE_S3"
                )
            })
            LocalBroadcastManager.getInstance(this@FileUploadService)
                .sendBroadcast(localIntent)
            pushNotification(text = "Upload failed")
            IS_UPLOADING = false
        }

        /**
         * Each callback sends the percentage from calculatePercentage as a broadcast and re-posts
         * the default notification, which shows fileSerialNumber of count. The reverse value is
         * only logged.
         */
        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            Timber.d(
                String.format(
                    "onProgressChanged: %d, total: %d, current: %d",
                    id, bytesTotal, bytesCurrent
                )
            )

            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INPROGRESS"
            Timber.d(
                String.format(
                    "Calculated Percentage: %d",
                    calculatePercentage(bytesCurrent, bytesTotal)
                )
            )
            Timber.d(
                String.format(
                    "Calculated Reverse Percentage: %d",
                    calculateReverseProgressUpdate(calculatePercentage(bytesCurrent, bytesTotal))
                )
            )

            // Changed in place, so the object built when the item started keeps its id, serial
            // number and total.
            fileUploadProgress.progress = calculatePercentage(bytesCurrent, bytesTotal)
            val localIntent = Intent()
            localIntent.action = "STATUS_UPLOAD_INPROGRESS"
            localIntent.putExtras(Bundle().apply {
                putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgress)
            })
            LocalBroadcastManager.getInstance(this@FileUploadService)
                .sendBroadcast(localIntent)
            pushNotification()
        }

        override fun onStateChanged(id: Int, state: TransferState) {
            Timber.d("onStateChanged: $id, $state")
            when {
                // Goes straight to the backend post. IS_UPLOADING stays true in the meantime.
                state == TransferState.COMPLETED -> {
                    Timber.d("Uploading $id Done")
                    postImageUrl(fileUploadProgress)
                }
                state == TransferState.FAILED -> {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                    createFileProgressModel()
                    updateLitterStatusInDB(
                        fileId = uploadObject?.id.toString(), status = GalleryUploadStatus.S3_FAILURE.status
                    )

                    val localIntent = Intent()
                    localIntent.action = "STATUS_UPLOAD_FAILED"
                    localIntent.putExtras(Bundle().apply {
                        putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgress)
                        putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_S3")
                    })
                    LocalBroadcastManager.getInstance(this@FileUploadService)
                        .sendBroadcast(localIntent)

                    pushNotification(text = "Upload failed")
                    IS_UPLOADING = false
                }
                // The notification says the upload is paused, but the broadcast uses the same
                // FAILED action and S3 code as a real failure.
                state == TransferState.CANCELED -> {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                    createFileProgressModel()
                    updateLitterStatusInDB(
                        fileId = uploadObject?.id.toString(), status = GalleryUploadStatus.S3_FAILURE.status
                    )

                    val localIntent = Intent()
                    localIntent.action = "STATUS_UPLOAD_FAILED"
                    localIntent.putExtras(Bundle().apply {
                        putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgress)
                        putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_S3")
                    })
                    LocalBroadcastManager.getInstance(this@FileUploadService)
                        .sendBroadcast(localIntent)

                    pushNotification(text = "Upload Paused")
                    IS_UPLOADING = false
                }
            }
        }
    }

    private fun getNotification(title: String, text: String): Notification {

        // Tapping the notification opens HomeActivity. Request code 0 with FLAG_UPDATE_CURRENT
        // makes every call share and update one PendingIntent.
        val notificationIntent = Intent(this, HomeActivity::class.java)

        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Called for every progress update, so the launcher bitmap is decoded again and the
        // channel setup runs again each time.
        val notification: Notification = NotificationCompat.Builder(this, getChannelIDForOnGoingNotification())
            .setContentTitle(title)
            .setContentText(text)
            .setSound(null)
            .setSmallIcon(R.drawable.ic_notification_icon_grey)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .build()

        return notification

    }

    /**
     * Posts the current item's s3Path, location, timestamp, litter type and segment id. On success
     * it removes the item and calls uploadFile for the next one. On failure it marks the item
     * API_FAILURE, so a later run posts it again without another S3 upload.
     */
    private fun postImageUrl(currentFile: FileUploadProgress) {

        if (discontinueUpload)
            return

        // Used when the call does not come from the transfer listener. uploadFile always sets
        // uploadObject first, so this only applies if it is still null.
        if (uploadObject == null)
            uploadObject = fetchPendingLitterForUpload(areLocalSegmentIdsUpdatedWithServerIds)

        uploadObject?.let {

            Timber.i("postImageUrl")
            Timber.i("ISO8601: %s", it.createdAt?.toISO8601())

            // A segmentId that cannot be parsed as an Int becomes null after the stack trace is
            // printed. The request is then sent with activityId null.
            var segmentId: Int? = null
            try {
                segmentId = it.segmentId?.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The item must have both latitude and longitude, or !! throws and nothing is posted.
            // A null id is sent as an empty string.
            val request = ImageUrlRequest(
                rmGalleryItemId = it.id ?: "",
                photoLocation = PhotoLocation(it.latitude!!, it.longitude!!),
                photoUrl = it.s3Path,
                photoTimestamp = it.createdAt?.toISO8601(),
                litterType = it.fetchLitterType(),
                activityId = segmentId
            )

            request.toString()

            val repoCall = uploadRepository.postImageUrl(request)
            // Marks the post as in flight. Both callback paths clear this flag.
            IS_UPLOADING = true

            // The call is asynchronous. Retrofit's default Android executor delivers these
            // callbacks on the main thread, the same thread the transfer and coroutine code runs
            // on.
            repoCall.enqueue(object : Callback<ImageUploadResponse> {
                override fun onFailure(call: Call<ImageUploadResponse>, t: Throwable) {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                    updateLitterStatusInDB(
                        fileId = uploadObject?.id.toString(),
                        status = GalleryUploadStatus.API_FAILURE.status
                    )

                    val localIntent = Intent()
                    localIntent.action = "STATUS_UPLOAD_FAILED"
                    localIntent.putExtras(Bundle().apply {
                        // An IOException, meaning no response was received, is reported as an
                        // internet failure. Any other throwable is reported as an API failure.
                        if (t is IOException) {
                            putString(
                                "EXTRA_FILE_UPLOAD_FAILURE",
                                "UPLOAD_FAILURE_INTERNET"
                            )
                        } else {
                            putString(
                                "EXTRA_FILE_UPLOAD_FAILURE",
                                "UPLOAD_FAILURE_API"
                            )
                        }
                        putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgress)
                    })
                    LocalBroadcastManager.getInstance(this@FileUploadService)
                        .sendBroadcast(localIntent)
                    pushNotification(text = "Upload failed")
                    IS_UPLOADING = false
                    Timber.e("postImageUrl onFailure")
                }

                override fun onResponse(
                    call: Call<ImageUploadResponse>,
                    response: Response<ImageUploadResponse>
                ) {

                    // isSuccessful covers HTTP 2xx only. Any other code goes to the API_FAILURE
                    // branch below.
                    if (response.isSuccessful) {
                        GarvoviaManager.appManager.unTaggedImagesCount += 1
                        removeLitterFromLocalStorage(uploadObject?.id.toString())

                        // When a stop was requested, STOPPED is kept in the shared status, but the
                        // FILE_UPLOADED broadcast is still sent.
                        if (!discontinueUpload)
                            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_FILE_UPLOADED"

                        val localIntent = Intent()
                        localIntent.action = "STATUS_FILE_UPLOADED"
                        localIntent.putExtras(Bundle().apply {
                            putParcelable(
                                "EXTRA_FILE_UPLOAD_PROGRESS",
                                fileUploadProgress
                            )
                        })
                        LocalBroadcastManager.getInstance(this@FileUploadService)
                            .sendBroadcast(localIntent)

                        // Incremented before the next item starts, so after the first of 3
                        // succeeds, the next item's progress and notification read 2 of 3.
                        fileSerialNumber++
                        uploadFile()

                    } else {

                        // A non-2xx response leaves the item in the DB as API_FAILURE. The chain
                        // does not move on, and the service stays up.
                        GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                        updateLitterStatusInDB(
                            fileId = uploadObject?.id.toString(),
                            status = GalleryUploadStatus.API_FAILURE.status
                        )

                        val localIntent = Intent()
                        localIntent.action = "STATUS_UPLOAD_FAILED"
                        localIntent.putExtras(Bundle().apply {
                            putParcelable(
                                "EXTRA_FILE_UPLOAD_PROGRESS",
                                fileUploadProgress
                            )
                            putString(
                                "EXTRA_FILE_UPLOAD_FAILURE",
                                "UPLOAD_FAILURE_API"
                            )
                        })
                        LocalBroadcastManager.getInstance(this@FileUploadService)
                            .sendBroadcast(localIntent)

                        pushNotification(text = "Upload failed")
                        Timber.e("postImageUrl onResponse failure")
                    }

                    // Runs after the success branch's uploadFile call, so it also clears the flag
                    // that call may have just set for the next transfer.
                    IS_UPLOADING = false
                }

            })

        } ?: run {

            // No pending item could be fetched. The run completes only if the DB count is 0.
            // Otherwise nothing is broadcast and the chain ends here.
            val currentLittersCountToUpload =
                fetchTotalUploadFileCountFromDB(areLocalSegmentIdsUpdatedWithServerIds)
            Timber.i("Current Litter count: $currentLittersCountToUpload")
            if (currentLittersCountToUpload == 0) {

                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_COMPLETED"
                val localIntent = Intent()
                localIntent.action = "STATUS_UPLOAD_COMPLETED"
                LocalBroadcastManager.getInstance(this@FileUploadService)
                    .sendBroadcast(localIntent)
                // As in uploadFile, the message reports the run's total count as the number
                // uploaded.
                pushNotification(text = "$count photo(s) uploaded")
                stopForeground(true)
                stopSelf()
            }
        }
    }

    /**
     * Does nothing when uploadObject is null, so the previous model is kept. Otherwise a fresh
     * model starts at progress 0 with the current serial number and total.
     */
    private fun createFileProgressModel() {
        uploadObject?.let { item ->
            fileUploadProgress = FileUploadProgress(
                id = item.id,
                fileName = item.fileName,
                fileSerialNumber = fileSerialNumber,
                progress = 0,
                totalFiles = count,
                filePath = item.path,
                status = item.status
            )
        }
    }

    /**
     * Default arguments are evaluated at each call, so the default text shows the current
     * fileSerialNumber and count in that order. The same id as the foreground notification is
     * used, so the notification is replaced, not added.
     */
    private fun pushNotification(
        title: String = resources.getString(R.string.upload_notification_title),
        text: String = resources.getString(R.string.upload_notification_text)
            .format(fileSerialNumber, count)
    ) {
        NotificationManagerCompat.from(this).notify(AppConstants.UPLOAD_NOTIFICATION_ID, getNotification(title, text))
    }

    private fun resetCount() {
        count = 0
        fileSerialNumber = 0
    }
}
