/*
 * Uploads the pending gallery items held in the local database, first as files to S3 and then as
 * S3 paths posted to the backend through UploadRepository. A start or resume action launches a
 * coroutine that removes records whose files are gone, syncs segment ids, sets the total count,
 * marks items PENDING and starts the S3 chain. An S3 batch converts HEIC files and hands each file
 * to TransferUtility with an UploadListener; once the batch list drains, the listener picks the
 * next S3 batch or the server leg. A server batch posts its requests concurrently, removes the
 * items that got a 200 and then loops back the same way. The stop action sets discontinueUpload
 * before cancelling transfers so that the callbacks report a pause; count, both serial numbers,
 * both batch lists and isUploading are shared by all of these paths.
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
import android.widget.Toast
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
import java.util.Collections
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.garvovia.android.R
import org.garvovia.android.data.model.ImageUploadResponse
import org.garvovia.android.data.model.ImageUrlRequest
import org.garvovia.android.data.model.PhotoLocation
import org.garvovia.android.database.fetchAllLittersFromDB
import org.garvovia.android.database.fetchLitterTotalCountForUpload
import org.garvovia.android.database.fetchPendingLitterListForUploadOnGarvoviaServer
import org.garvovia.android.database.fetchPendingLitterListForUploadOnS3
import org.garvovia.android.database.fetchTotalUploadFileCountFromDB
import org.garvovia.android.database.fetchTotalUploadFileCountToBeUploadedOnGarvoviaFromDB
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.removeLitterFromLocalStorage
import org.garvovia.android.database.updateFilePath
import org.garvovia.android.database.updateLitterStatusForUploadProcess
import org.garvovia.android.database.updateLitterStatusInDB
import org.garvovia.android.network.repository.UploadRepository
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.checkNetworkConnectivity
import org.garvovia.android.utils.checkUploadConnectivityAsPerUserPreference
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.extension.toUTCTimeStamp
import org.garvovia.android.utils.logBatchUploadingMessages
import timber.log.Timber

/**
 * Foreground service that uploads pending gallery items in batches of up to 15. Files go to S3
 * first; their S3 paths are then posted to the server. Progress is reported through local
 * broadcasts and GarvoviaManager.appManager.serviceUploadStatus. Each S3 batch advances from the
 * transfer listener, and each server batch from its own coroutine.
 */
class FileBatchUploadService : Service() {
    /**
     * Set by AndroidInjection in onCreate; it is used by the stop action, which cancels every
     * transfer, and by uploadFilesOnS3Server, which queues one upload per item.
     */
    @set:Inject
    lateinit var transferUtility: TransferUtility

    /**
     * Serves the segment-id sync at the start of each start or resume, and postImageUrls for each
     * item of a server batch.
     */
    @set:Inject
    lateinit var uploadRepository: UploadRepository

    /**
     * Total number of files in the current run. It is the denominator in the notification text and
     * the progress snapshots, and the cap for both serial numbers. onStartCommand sets it or adds
     * to it, and startUploadingFilesOnGarvoviaServer can raise it.
     */
    @Volatile
    private var count = 0

    /**
     * Only the stop action assigns it, to true, so once it is set this instance starts no further
     * batches and every notification push cancels the notification instead.
     */
    private var discontinueUpload = false

    /**
     * Reset at the start of each start or resume and raised by removeInvalidLitterFromLocalDB for
     * each record whose file is missing; it feeds the toast.
     */
    var filesNotFoundCount = 0

    /**
     * Holds the result of the segment-id sync and is passed to every pending-list and count query.
     * It keeps its earlier value, false on a fresh instance, when there is no network at start.
     */
    private var areLocalSegmentIdsUpdatedWithServerIds = false

    /**
     * 1-based number of the file currently shown in the S3 notification and progress. It advances
     * on each completed transfer but stops at count: with count 3, three completions give 2, 3, 3.
     */
    @Volatile
    private var fileSerialNumberForS3 = 1

    /**
     * The server-leg counterpart of fileSerialNumberForS3. It advances on each 200 response and is
     * capped by count in the same way.
     */
    @Volatile
    private var fileSerialNumberForGarvoviaServer = 1

    /**
     * Latest S3 progress snapshot, replaced by createFileProgressModelForS3 and sent as
     * EXTRA_FILE_UPLOAD_PROGRESS. It stays emptyInstance until the first batch item is modelled.
     */
    @Volatile
    private var fileUploadProgressForS3 = FileUploadProgress.emptyInstance

    /**
     * Latest server-leg progress snapshot. It is written by
     * createFileProgressModelForGarvoviaServer and is carried by every server-leg broadcast.
     */
    @Volatile
    internal var fileUploadProgressForGarvoviaServer = FileUploadProgress.emptyInstance

    /**
     * Current S3 batch of at most 15 items. It is rebuilt from the DB by buildUploadingObjects,
     * and the listener removes items as their transfers complete; an empty list means the batch is
     * done.
     */
    private var uploadObjectsForS3: MutableList<RmGalleryItem> = mutableListOf()

    /**
     * Current server batch. Items that get a 200 response are removed, so anything left after the
     * posts return counts as failed.
     */
    private var uploadObjectsForGarvoviaServer: MutableList<RmGalleryItem> = mutableListOf()

    /**
     * Becomes true once the first S3 chain starts. On a later start or resume it makes
     * onStartCommand add to count instead of replacing it.
     */
    private var isServiceRunning = false

    /**
     * True while a batch is in flight. It keeps onStartCommand from starting a second chain, and
     * when false it makes COMPLETED callbacks return before chaining to the next batch.
     */
    private var isUploading = false

    /**
     * Parent of every coroutine launched here; onDestroy cancels it, which cancels any batch still
     * running.
     */
    private lateinit var job: Job
    /**
     * Bound to the Main dispatcher, so launched blocks, including their DB calls and broadcasts,
     * run on the main thread. Heavier work is moved off it with withContext.
     */
    private lateinit var serviceScope: CoroutineScope

    override fun onCreate() {
        // Injection runs before anything else, so transferUtility and uploadRepository are set
        // before any start command can reach them.
        AndroidInjection.inject(this)
        super.onCreate()
        Timber.d("onCreate")
        job = Job()
        serviceScope = CoroutineScope(Dispatchers.Main + job)
        // The service enters the foreground as soon as it is created. Later notifications reuse
        // UPLOAD_NOTIFICATION_ID, so they replace this one instead of adding more.
        startForeground(AppConstants.UPLOAD_NOTIFICATION_ID, getNotification("Acme image upload", ""))
    }

    override fun onDestroy() {
        // Clearing this makes the next start, in a new instance, replace count from the DB instead
        // of adding to it.
        isServiceRunning = false
        // check if the upload status is COMPLETED. In this case, we don't want the Upload progress to persist anymore, so we reset it to idle
        if (GarvoviaManager.appManager.serviceUploadStatus == "STATUS_UPLOAD_COMPLETED") {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_IDLE"
        }
        Timber.d("onDestroy")
        super.onDestroy()
        // Cancels the job after super.onDestroy, which stops any launched batch or start-up
        // coroutine still pending.
        job.cancel()
    }

    override fun onBind(intent: Intent): IBinder? {
        // Only started, never bound; every interaction goes through start intents and local
        // broadcasts.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("onStartCommand")
        // Every branch returns START_STICKY. A null intent, as passed when the system restarts a
        // sticky service, falls through to else and starts nothing.
        when (intent?.action) {
            "ACTION_STOP_UPLOAD_SERVICE" -> {
                // stop all the current uploads by cancelling the TransferUtility
                discontinueUpload = true
                // discontinueUpload is set just before this call, so the CANCELED callbacks this
                // triggers in UploadListener report STOPPED instead of a failure.
                transferUtility.cancelAllWithType(TransferType.ANY)
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                val intentBroadCast = Intent()
                intentBroadCast.action = "STATUS_UPLOAD_STOPPED"
                LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                // Passing true removes the ongoing notification along with the foreground state.
                stopForeground(true)
                stopSelf()
                return START_STICKY
            }
            "ACTION_START_UPLOAD_SERVICE", "ACTION_RESUME_UPLOAD_SERVICE" -> {
                // Set outside the coroutine, so observers reading serviceUploadStatus see
                // INITIATED before the DB work below runs.
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INITIATED"

                // sync local segment ids with the server and read the total upload count from DB
                serviceScope.launch {
                    filesNotFoundCount = 0
                    // Pruning comes before the count query, so records whose files are gone are
                    // not counted.
                    removeInvalidLitterFromLocalDB()
                    if (checkNetworkConnectivity(this@FileBatchUploadService)) {
                        val segmentData = uploadRepository.getSegmentsWithNoServerIdFromLocalDB()
                        // Items are fetched later using this flag, so the sync has to finish
                        // before any count or list query below.
                        areLocalSegmentIdsUpdatedWithServerIds = uploadRepository.replaceLocalSegmentIdsFromServerSegmentIds(segmentData)
                    }
                    // On a fresh run count is the DB total. If a chain is already running, items
                    // with status INITIALIZED are added instead: count 20 with 5 such items
                    // becomes 25. A running chain with count 0 re-reads the total.
                    if (!isServiceRunning) {
                        count = fetchTotalUploadFileCountFromDB(areLocalSegmentIdsUpdatedWithServerIds)
                        Timber.d("current total count if service not running: $count")
                    } else {
                        Timber.d("current total count if service is running $count")
                        if (count > 0) {
                            count += fetchLitterTotalCountForUpload(GalleryUploadStatus.INITIALIZED.status, areLocalSegmentIdsUpdatedWithServerIds)
                            Timber.d("current total count updated if service is running $count")
                        } else {
                            count = fetchTotalUploadFileCountFromDB(areLocalSegmentIdsUpdatedWithServerIds)
                            Timber.d("current total count updated if service is running $count")
                        }
                    }
                    // after fetching the count, we broadcast the STATUS_UPLOAD_INITIATED message
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_INITIATED"
                    val extras = Bundle()
                    // This carries the previous S3 snapshot, or emptyInstance on a fresh instance,
                    // since no item of the new run has been modelled yet.
                    extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                    intentBroadCast.putExtras(extras)
                    Timber.d("STATUS_UPLOAD_INITIATED LocalBroadcastManager sent")
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    // Default text formats the current S3 serial number and count, so the
                    // notification shows the freshly computed total.
                    pushNotificationForS3Default()

                    // update status of list so far to PENDING
                    updateLitterStatusForUploadProcess(GalleryUploadStatus.PENDING.status)
                    // If a batch is already in flight, nothing new starts here; the running chain
                    // rebuilds its list from the DB when it starts its next batch.
                    if (!isUploading) {
                        // Refreshes the foreground notification before the chain begins.
                        // isServiceRunning is set only after the first batch has been started.
                        startForeground(AppConstants.UPLOAD_NOTIFICATION_ID, getNotification("Acme image upload", ""))
                        startUploadingFilesOnS3Server()
                        isServiceRunning = true
                    }
                }

                return START_STICKY
            }
            else -> return START_STICKY
        }
    }

    // build the uploadObjectsForS3 or uploadObjectsForGarvoviaServer for specific location
    private fun buildUploadingObjects(forS3: Boolean) {
        // Each row from the DB is copied into a new RmGalleryItem, and a null query result leaves
        // the list empty. Later writes to path and awsTransferObserverId go to these copies, while
        // DB changes go through updateFilePath and updateLitterStatusInDB. Only the server copy
        // passes litterType, which fetchLitterType needs for the request.
        if (forS3) {
            this.uploadObjectsForS3.clear()
            fetchPendingLitterListForUploadOnS3(areLocalSegmentIdsUpdatedWithServerIds)?.forEach {
                this.uploadObjectsForS3.add(
                    RmGalleryItem(
                        it.id, it.createdAt, it.updatedAt, it.fileName, it.s3Path, it.uploadFileName, it.path,
                        it.latitude, it.longitude, it.status, it.segmentId, it.isSaved, it.awsTransferObserverId
                    )
                )
            }
        } else {
            this.uploadObjectsForGarvoviaServer.clear()
            fetchPendingLitterListForUploadOnGarvoviaServer(areLocalSegmentIdsUpdatedWithServerIds)?.forEach {
                this.uploadObjectsForGarvoviaServer.add(
                    RmGalleryItem(
                        it.id, it.createdAt, it.updatedAt, it.fileName, it.s3Path, it.uploadFileName, it.path,
                        it.latitude, it.longitude, it.status, it.segmentId, it.isSaved, it.litterType, it.awsTransferObserverId
                    )
                )
            }
        }
    }

    // upload the next batch of pending image files to S3
    private fun startUploadingFilesOnS3Server() {
        // The batch is rebuilt from the DB on every call, so each S3 batch reflects the statuses
        // written by the previous one.
        buildUploadingObjects(true)
        // a batch holds at most 15 files
        if (uploadObjectsForS3.size >= 16) {
            // A list of exactly 15 is kept as is. With 40 pending items, this batch takes the
            // first 15.
            uploadObjectsForS3 = uploadObjectsForS3.subList(0, 15)
        }

        // if there aren't any further files to be uploaded on S3, continue with the backend server or finish the upload
        if (uploadObjectsForS3.isEmpty()) {
            // A true result means the connectivity preference blocked the upload and failure has
            // already been broadcast and the service stopped, so nothing else may run.
            if (checkNetworkStatusForUpload()) {
                return
            }

            // check if there are any more files to be uploaded on the backend server
            if (fetchPendingLitterListForUploadOnGarvoviaServer(areLocalSegmentIdsUpdatedWithServerIds)?.size != 0) {
                startUploadingFilesOnGarvoviaServer()
                return
            } else {
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_COMPLETED"
                val intentBroadCast = Intent()
                intentBroadCast.action = "STATUS_UPLOAD_COMPLETED"
                LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                pushNotificationForS3Default(text = StringBuilder("$count photo(s) uploaded").toString())
                // Passing false leaves the completion notification on screen after the service
                // stops.
                stopForeground(false)
                stopSelf()
                return
            }
        }
        // Checked only after the empty case, so an empty queue still reaches completion even after
        // a stop.
        if (discontinueUpload) {
            return
        }

        // The user's connectivity preference forbids uploading now. The whole batch is marked
        // S3_FAILURE, and the loop leaves the snapshot on the last item of the batch.
        if (!checkUploadConnectivityAsPerUserPreference(this@FileBatchUploadService)) {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
            uploadObjectsForS3.forEach {
                updateLitterStatusInDB(it.id, GalleryUploadStatus.S3_FAILURE.status)
                createFileProgressModelForS3(it)
            }
            val intentBroadCast = Intent()
            intentBroadCast.action = "STATUS_UPLOAD_FAILED"
            val extras = Bundle()
            extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
            extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_WIFI_ONLY")
            intentBroadCast.putExtras(extras)
            LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
            pushNotificationForS3Default(text = "Upload failed")
            Timber.e("uploadFile onFailure")
            stopForeground(false)
            stopSelf()
        } else {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STARTED"

            // STARTED carries a snapshot of the first item with a random progress value, since no
            // transfer has reported yet.
            createFileProgressModelForS3(uploadObjectsForS3.getOrNull(0))
            val intentBroadCast = Intent()
            intentBroadCast.action = "STATUS_UPLOAD_STARTED"
            val extras = Bundle()
            extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
            intentBroadCast.putExtras(extras)
            LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
            // Checks general connectivity, after the preference check above has passed.
            if (checkNetworkConnectivity(this)) {
                // mark the whole batch as in progress
                uploadObjectsForS3.forEach {
                    // Marked before any transfer is queued, so the items are INPROGRESS in the DB
                    // while their files upload.
                    updateLitterStatusInDB(it.id, GalleryUploadStatus.INPROGRESS.status)
                }
                StringBuilder("Started uploading ").apply { append(this@FileBatchUploadService.uploadObjectsForS3.size); append(" photos on S3 Server") }.toString()
                if (uploadObjectsForS3.isNotEmpty()) {
                    createFileProgressModelForS3(uploadObjectsForS3.getOrNull(0))
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INPROGRESS"
                    val intentBroadCast1 = Intent()
                    intentBroadCast1.action = "STATUS_UPLOAD_INPROGRESS"
                    val extras1 = Bundle()
                    extras1.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                    intentBroadCast1.putExtras(extras1)
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast1)
                }
                // launch returns at once, so isUploading is set below while HEIC conversion and
                // the transfers run inside the coroutine. Conversion has to finish first because
                // the upload reads each item's path.
                serviceScope.launch {
                    convertHeicFilesIfAny(uploadObjectsForS3)
                    uploadFilesOnS3Server(uploadObjectsForS3)
                }
                isUploading = true
            } else {
                // Without a network the batch is marked S3_FAILURE and failure is reported, but
                // unlike the preference branch this one neither leaves the foreground nor stops
                // the service.
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                uploadObjectsForS3.forEach {
                    updateLitterStatusInDB(it.id, GalleryUploadStatus.S3_FAILURE.status)
                }
                val intentBroadCast1 = Intent()
                intentBroadCast1.action = "STATUS_UPLOAD_FAILED"
                val extras1 = Bundle()
                extras1.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                extras1.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_INTERNET")
                intentBroadCast1.putExtras(extras1)
                LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast1)
                pushNotificationForS3Default(text = "Upload failed")
                Timber.e("uploadFile onFailure")
            }
        }
    }

    /**
     * Returns true after reporting a preference failure and stopping the service, and the caller
     * must return at once. Its only caller runs it when the S3 list is empty, so getOrNull(0) is
     * null there and the snapshot keeps its earlier value.
     */
    private fun checkNetworkStatusForUpload(): Boolean {
        if (!checkUploadConnectivityAsPerUserPreference(this@FileBatchUploadService)) {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
            uploadObjectsForS3.getOrNull(0)?.let {
                createFileProgressModelForS3(it)
            }
            val intentBroadCast = Intent()
            intentBroadCast.action = "STATUS_UPLOAD_FAILED"
            val extras = Bundle()
            extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
            extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_WIFI_ONLY")
            intentBroadCast.putExtras(extras)
            LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
            pushNotificationForS3Default(text = "Upload failed")
            Timber.e("uploadFile onFailure")
            stopForeground(false)
            stopSelf()
            return true
        }
        return false
    }

    private fun startUploadingFilesOnGarvoviaServer() {
        // This local count shadows the field and only ever raises it: field 10 and DB 12 give 12,
        // while DB 8 leaves 10.
        val count = fetchTotalUploadFileCountToBeUploadedOnGarvoviaFromDB(areLocalSegmentIdsUpdatedWithServerIds)
        if (count > this.count) {
            this.count = count
        }

        // if discontinueUpload is true, we dont tigger the FileUpload service workflow
        if (discontinueUpload) {
            return
        }

        // Rebuilt from the DB, so it holds the items whose S3 upload finished but whose path is
        // not yet posted.
        buildUploadingObjects(false)

        // a batch holds at most 15 files
        if (uploadObjectsForGarvoviaServer.size >= 16) {
            // Same cap as the S3 leg: 16 or more items are cut to the first 15.
            uploadObjectsForGarvoviaServer = uploadObjectsForGarvoviaServer.subList(0, 15)
        }

        // With nothing to post, S3 work takes priority. If S3 is empty too, the server query runs
        // once more before completion is declared.
        if (uploadObjectsForGarvoviaServer.isEmpty()) {
            if (fetchPendingLitterListForUploadOnS3(areLocalSegmentIdsUpdatedWithServerIds)?.size != 0) {
                startUploadingFilesOnS3Server()
                return
            } else {
                if (fetchPendingLitterListForUploadOnGarvoviaServer(areLocalSegmentIdsUpdatedWithServerIds)?.size != 0) {
                    startUploadingFilesOnGarvoviaServer()
                    return
                } else {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_COMPLETED"
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_COMPLETED"
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForGarvoviaServerDefault(text = StringBuilder("${this.count} photo(s) uploaded").toString())
                    stopForeground(false)
                    // Completion keeps its notification, because stopForeground(false) leaves it
                    // showing after the service stops.
                    stopSelf()
                }
            }
        } else if (!checkUploadConnectivityAsPerUserPreference(this@FileBatchUploadService)) {
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
            uploadObjectsForGarvoviaServer.forEach {
                updateLitterStatusInDB(it.id, GalleryUploadStatus.API_FAILURE.status)
                createFileProgressModelForGarvoviaServer(it)
            }
            val intentBroadCast = Intent()
            intentBroadCast.action = "STATUS_UPLOAD_FAILED"
            val extras = Bundle()
            extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
            extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_WIFI_ONLY")
            intentBroadCast.putExtras(extras)
            LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
            pushNotificationForGarvoviaServerDefault(text = "Upload failed")
            Timber.e("uploadFile onFailure")
            stopForeground(false)
            stopSelf()
            return
        } else {
            // Runs on the Main scope; only the posts themselves switch to IO inside
            // uploadFilesOnGarvoviaServer.
            serviceScope.launch {
                val uploadRequests: MutableList<ImageUrlRequest> = mutableListOf()
                uploadObjectsForGarvoviaServer.forEach {
                    StringBuilder("file with id: ")
                        .apply {
                            append(it.id)
                            append(" is beginning to upload on Acme server with segment id: ")
                            append(it.segmentId)
                        }
                        .also { loggingMessage ->
                            logBatchUploadingMessages(loggingMessage.toString())
                        }
                }
                uploadObjectsForGarvoviaServer.forEach {
                    // Each request carries the item id as rmGalleryItemId, which later maps a
                    // response back to its DB record and batch entry. A null createdAt leaves the
                    // timestamp null.
                    val location = PhotoLocation(it.latitude, it.longitude)
                    val localTimestamp = it.createdAt?.let { createdAt -> createdAt.toUTCTimeStamp().toString() }
                    uploadRequests.add(
                        ImageUrlRequest(
                            it.id,
                            location,
                            it.s3Path,
                            localTimestamp,
                            it.fetchLitterType(),
                            it.segmentId?.toInt()
                        )
                    )
                }
                try {
                    val loggingMessage = StringBuilder().append("Started uploading ")
                        .append(uploadObjectsForGarvoviaServer.size)
                        .append(" photos on Acme Server").toString()
                    // Set before the posts, so a start or resume that arrives meanwhile does not
                    // begin a second chain.
                    isUploading = true
                    if (uploadObjectsForGarvoviaServer.isNotEmpty()) {
                        createFileProgressModelForGarvoviaServer(uploadObjectsForGarvoviaServer.getOrNull(0))
                        GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INPROGRESS"
                        val intentBroadCast1 = Intent()
                        intentBroadCast1.action = "STATUS_UPLOAD_INPROGRESS"
                        val extras1 = Bundle()
                        extras1.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
                        intentBroadCast1.putExtras(extras1)
                        LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast1)
                    }
                    // Shows the server-leg text with the current serial number and count before
                    // any response arrives.
                    pushNotificationForGarvoviaServerDefault()
                    // This returns once every request has finished. Requests skipped after a stop,
                    // or that threw, are absent from the map, so their items stay in the DB and in
                    // uploadObjectsForGarvoviaServer.
                    val itemMap = uploadFilesOnGarvoviaServer(uploadRequests)
                    isUploading = false

                    itemMap.forEach {
                        val response = it.value
                        // A null response or any code other than 200 leaves the item in place,
                        // which keeps uploadObjectsForGarvoviaServer non-empty below.
                        if (response?.code == 200) {
                            GarvoviaManager.appManager.unTaggedImagesCount += 1
                            // On success from the server, remove the DB object
                            removeLitterFromLocalStorage(it.key.rmGalleryItemId)
                            removeUploadObjectFromGarvoviaObjects(it.key.rmGalleryItemId)
                        }
                    }

                    // A stop leaves the stored status alone, although the FILE_UPLOADED broadcast
                    // below is still sent.
                    if (!discontinueUpload) {
                        GarvoviaManager.appManager.serviceUploadStatus = "STATUS_FILE_UPLOADED"
                    }
                    pushNotificationForGarvoviaServerDefault()
                    val intentBroadCast2 = Intent()
                    intentBroadCast2.action = "STATUS_FILE_UPLOADED"
                    val extras2 = Bundle()
                    extras2.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
                    intentBroadCast2.putExtras(extras2)
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast2)

                    // An empty list means every post got a 200. The chain then goes back to S3 if
                    // items are pending there, or runs this method again, which ends in completion
                    // once nothing is left.
                    if (uploadObjectsForGarvoviaServer.isEmpty()) {
                        if (fetchPendingLitterListForUploadOnS3(areLocalSegmentIdsUpdatedWithServerIds)?.size != 0) {
                            startUploadingFilesOnS3Server()
                        } else {
                            startUploadingFilesOnGarvoviaServer()
                        }
                    } else if (!discontinueUpload) {
                        GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                        uploadObjectsForGarvoviaServer.forEach {
                            updateLitterStatusInDB(it.id, GalleryUploadStatus.API_FAILURE.status)
                        }
                        val intentBroadCast3 = Intent()
                        intentBroadCast3.action = "STATUS_UPLOAD_FAILED"
                        val extras3 = Bundle()
                        extras3.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
                        extras3.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_API")
                        intentBroadCast3.putExtras(extras3)
                        LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast3)
                        pushNotificationForGarvoviaServerDefault(text = "Upload failed")
                        stopForeground(false)
                        stopSelf()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                    // Marks every request of the batch API_FAILURE and clears isUploading, so a
                    // later start or resume can begin a new chain.
                    uploadRequests.forEach {
                        updateLitterStatusInDB(it.rmGalleryItemId, GalleryUploadStatus.API_FAILURE.status)
                    }
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_FAILED"
                    val extras = Bundle()
                    if (e is IOException) {
                        extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_INTERNET")
                    } else {
                        extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_API")
                    }
                    extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
                    intentBroadCast.putExtras(extras)
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForGarvoviaServerDefault(text = "Upload failed")
                    isUploading = false
                    Timber.e("postImageUrl onResponse failure")
                }
            }
        }
    }

    private fun getChannelIDForOnGoingNotification(): String {
        // On Android O and later a channel is required, so it is created on every call;
        // re-creating an existing channel does not add a second one. Its sound is null, so
        // progress updates stay silent. Earlier versions have no channels and just get the id
        // string.
        val channelID = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "litter_p_channel_id_for_upload",
                "Acme",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
            notificationChannel.id
        } else {
            "litter_p_channel_id_for_upload"
        }
        return channelID
    }

    /**
     * Tapping the notification opens HomeActivity; with request code 0 and FLAG_UPDATE_CURRENT,
     * every call reuses the same PendingIntent.
     */
    private fun getNotification(title: String?, text: String?): Notification {
        val intent = Intent(this@FileBatchUploadService, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this@FileBatchUploadService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationCompatBuilder = NotificationCompat.Builder(this@FileBatchUploadService, getChannelIDForOnGoingNotification())
        notificationCompatBuilder.setContentTitle(title)
        notificationCompatBuilder.setContentText(text)
        notificationCompatBuilder.setSound(null)
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification_icon_grey)
        notificationCompatBuilder.setLargeIcon(BitmapFactory.decodeResource(this@FileBatchUploadService.resources, R.mipmap.ic_launcher))
        notificationCompatBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        notificationCompatBuilder.setContentIntent(pendingIntent)
        return notificationCompatBuilder.build()
    }

    /**
     * Default arguments are evaluated at each call, so the text reflects the current serial number
     * and count; serial 3 and count 15 are formatted as 3 and 15.
     */
    private fun pushNotificationForS3Default(
        title: String? = this@FileBatchUploadService.resources.getString(R.string.upload_notification_title),
        text: String? = this@FileBatchUploadService.resources.getString(R.string.upload_notification_text).format(this@FileBatchUploadService.fileSerialNumberForS3, this@FileBatchUploadService.count)
    ) =
        pushNotificationForS3(title, text)

    private fun pushNotificationForS3(title: String?, text: String?) {
        try {
            // After a stop, every push cancels the notification instead of posting, so late
            // callbacks cannot bring it back.
            if (discontinueUpload) {
                NotificationManagerCompat.from(this@FileBatchUploadService).cancel(AppConstants.UPLOAD_NOTIFICATION_ID)
                return
            }
            NotificationManagerCompat.from(this@FileBatchUploadService).notify(AppConstants.UPLOAD_NOTIFICATION_ID, getNotification(title, text))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as the S3 variant, but the serial number used is fileSerialNumberForGarvoviaServer.
     */
    internal fun pushNotificationForGarvoviaServerDefault(
        title: String? = this@FileBatchUploadService.resources.getString(R.string.upload_notification_title),
        text: String? = this@FileBatchUploadService.resources.getString(R.string.processing_litter_with_count).format(this@FileBatchUploadService.fileSerialNumberForGarvoviaServer, this@FileBatchUploadService.count)
    ) =
        pushNotificationForGarvoviaServer(title, text)

    private fun pushNotificationForGarvoviaServer(title: String?, text: String?) {
        try {
            // Same stop behaviour as the S3 push: the notification is cancelled rather than
            // updated.
            if (discontinueUpload) {
                NotificationManagerCompat.from(this@FileBatchUploadService).cancel(AppConstants.UPLOAD_NOTIFICATION_ID)
                return
            }
            NotificationManagerCompat.from(this@FileBatchUploadService).notify(AppConstants.UPLOAD_NOTIFICATION_ID, getNotification(title, text))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // a progress of 50 is replaced by a random value between 20 and 80
    @Synchronized
    private fun createFileProgressModelForS3(rmGalleryItem: RmGalleryItem?, progress: Int = 50) {
        // Random.nextInt excludes its upper bound, so the value is 20 to 79, while 100 from a
        // completed item passes through. A null item leaves the snapshot unchanged. @Synchronized
        // takes the service's monitor, the same one the increment methods use.
        val progressToSent = if (progress == 50) {
            Random.nextInt(20, 80)
        } else {
            progress
        }

        rmGalleryItem?.apply {
            fileUploadProgressForS3 = FileUploadProgress(
                id,
                fileName,
                fileSerialNumberForS3,
                progressToSent,
                this@FileBatchUploadService.count,
                path,
                status,
                true
            )
        }
    }

    // a progress of 50 is replaced by a random value between 20 and 80
    @Synchronized
    internal fun createFileProgressModelForGarvoviaServer(rmGalleryItem: RmGalleryItem?, progress: Int = 50) {
        // Same rules as the S3 variant, but it reads the server serial number, writes the server
        // snapshot and passes false as the last argument where the S3 variant passes true.
        val progressToSent = if (progress == 50) {
            Random.nextInt(20, 80)
        } else {
            progress
        }

        rmGalleryItem?.apply {
            fileUploadProgressForGarvoviaServer = FileUploadProgress(
                id,
                fileName,
                fileSerialNumberForGarvoviaServer,
                progressToSent,
                this@FileBatchUploadService.count,
                path,
                status,
                false
            )
        }
    }

    /**
     * async function to convert any files, if any, into JPEG format from HEIC, in the supplied list of Gallery items
     * and update their paths in the DB
     * @param items list of items that need to be checked if they have any HEIC images
     */
    private suspend fun convertHeicFilesIfAny(items: List<RmGalleryItem>) {
        // Runs on Default with one async per item and awaitAll waiting for all of them. A
        // converted item gets its new path in both the DB and the in-memory copy, which the S3
        // upload reads next. A failing item, including one with a null path, keeps its original
        // path.
        withContext(Dispatchers.Default) {
            buildList {
                items.iterator().forEach {
                    add(
                        async {
                            try {
                                FileUploadHelper.convertHeicFile(it.path!!)?.let { convertedPath ->
                                    updateFilePath(it.id, convertedPath)
                                    it.path = convertedPath
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    )
                }
                awaitAll()
            }
        }
    }

    /**
     * Runs on IO. upload queues a transfer and returns its observer; the observer id is stored on
     * the item before the listener is attached, so callbacks can be mapped back with
     * findUploadObjectByAwsTransferId. Each item gets its own UploadListener.
     */
    private suspend fun uploadFilesOnS3Server(rmGalleryItems: Iterable<RmGalleryItem>): Map<RmGalleryItem, TransferListener> {
        return withContext(Dispatchers.IO) {
            buildMap {
                rmGalleryItems.iterator().forEach {
                    put(
                        key = it,
                        value = UploadListener().also { uploadListener ->
                            val transferObserver = transferUtility.upload(it.uploadFileName, File(it.path))
                            it.awsTransferObserverId = transferObserver.id
                            transferObserver.setTransferListener(uploadListener)
                        }
                    )
                }
            }
        }
    }

    private suspend fun uploadFilesOnGarvoviaServer(imageUrlRequests: Iterable<ImageUrlRequest>): Map<ImageUrlRequest, ImageUploadResponse?> {
        return withContext(Dispatchers.IO) {
            // Posts run in parallel on IO threads and write into this map concurrently, so it is
            // wrapped as a synchronized map.
            val responseMap: MutableMap<ImageUrlRequest, ImageUploadResponse?> = Collections.synchronizedMap(mutableMapOf())
            buildList {
                imageUrlRequests.forEach {
                    add(
                        async {
                            // Each post catches its own throwable, so one failure is logged
                            // without cancelling the sibling posts or the surrounding withContext.
                            try {
                                // if discontinueUpload is true, then break the workflow
                                if (discontinueUpload) {
                                    return@async
                                } else {
                                    val response = uploadRepository.postImageUrls(it)
                                    responseMap[it] = response
                                    if (response.code == 200) {
                                        // Each 200 advances the serial number and sets a 100
                                        // snapshot for the matching batch item before INPROGRESS
                                        // is broadcast; other codes are only recorded in the map.
                                        incrementUploadCountForGarvoviaServer()
                                        createFileProgressModelForGarvoviaServer(findUploadObjectInGarvoviaUploadObjectsByRmGalleryItemId(it.rmGalleryItemId), 100)
                                        GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INPROGRESS"
                                        val intentBroadCast = Intent()
                                        intentBroadCast.action = "STATUS_UPLOAD_INPROGRESS"
                                        val extras = Bundle()
                                        extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForGarvoviaServer)
                                        intentBroadCast.putExtras(extras)
                                        LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                                    }
                                }
                            } catch (t: Throwable) {
                                t.printStackTrace()
                                Timber.e("postImageUrl onFailure")
                            }
                        }
                    )
                }
                awaitAll()
            }
            return@withContext responseMap
        }
    }

    /**
     * Runs on the main thread during start-up. Every DB record whose file no longer exists is
     * deleted and counted. Any exception ends the pass early; records already deleted stay
     * deleted, and the toast is skipped.
     */
    private fun removeInvalidLitterFromLocalDB() {
        try {
            mutableListOf<RmGalleryItem>().apply {
                fetchAllLittersFromDB()?.forEach {
                    add(
                        RmGalleryItem(
                            it.id, it.createdAt, it.updatedAt, it.fileName, it.s3Path, it.uploadFileName, it.path,
                            it.latitude, it.longitude, it.status, it.segmentId, it.isSaved, it.awsTransferObserverId
                        )
                    )
                }
            }.forEach {
                val imageFile = File(it.path)
                if (!imageFile.exists()) {
                    removeLitterFromLocalStorage(it.id)
                    filesNotFoundCount += 1
                }
            }
            if (filesNotFoundCount > 0) {
                // One toast reports how many records were dropped in this pass.
                Toast.makeText(this, getString(R.string.invalid_photos_mesg, filesNotFoundCount), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    private fun incrementUploadCountForS3() {
        // The serial number never passes count: with count 3, completions move it 1, 2, 3 and then
        // it stays at 3.
        if (fileSerialNumberForS3 < count) {
            fileSerialNumberForS3++
        }
    }

    @Synchronized
    internal fun incrementUploadCountForGarvoviaServer() {
        // Same cap for the server leg; it is called from concurrent post coroutines, which is why
        // it is synchronized.
        if (fileSerialNumberForGarvoviaServer < count) {
            fileSerialNumberForGarvoviaServer++
        }
    }

    /**
     * Inner class so that its callbacks can read and change the service's batch list, flags and
     * snapshots directly.
     */
    internal inner class UploadListener : TransferListener {
        /**
         * A transfer error marks the matching item S3_FAILURE and reports STOPPED or FAILED
         * depending on discontinueUpload. Clearing isUploading makes later COMPLETED callbacks of
         * this batch return before chaining.
         */
        override fun onError(id: Int, e: Exception) {
            e.message
            Timber.e("onError: $id, ${e.message}")
            GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
            findUploadObjectByAwsTransferId(id)?.let {
                updateLitterStatusInDB(it.id, GalleryUploadStatus.S3_FAILURE.status)
                createFileProgressModelForS3(it)
            }
            if (discontinueUpload) {
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                val intentBroadCast = Intent()
                intentBroadCast.action = "STATUS_UPLOAD_STOPPED"
                LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                pushNotificationForS3Default(text = "Upload Paused")
            } else {
                val intentBroadCast = Intent()
                intentBroadCast.action = "STATUS_UPLOAD_FAILED"
                val extras = Bundle()
                extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_S3")
                intentBroadCast.putExtras(extras)
                LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                pushNotificationForS3Default(text = "Upload failed")
            }
            isUploading = false
        }

        /**
         * Byte counts are ignored; this callback only reports STOPPED once a stop has been
         * requested.
         */
        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            if (discontinueUpload) {
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                val intentBroadCast = Intent()
                intentBroadCast.action = "STATUS_UPLOAD_STOPPED"
                LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                pushNotificationForS3Default(text = "Upload Paused")
            }
        }

        override fun onStateChanged(id: Int, state: TransferState) {
            Timber.d("onStateChanged: $id, $state")
            // A completed transfer advances the serial number, sets a 100 snapshot, removes the
            // item from the batch and marks it S3_COMPLETE in the DB.
            if (TransferState.COMPLETED == state) {
                Timber.d("Uploading $id Done")
                "COMPLETED: $id"
                // Only items still in the current batch match; an id not found skips the update
                // but still runs the chaining below.
                findUploadObjectByAwsTransferId(id)?.let {
                    incrementUploadCountForS3()
                    createFileProgressModelForS3(it, 100)
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_INPROGRESS"
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_INPROGRESS"
                    val extras = Bundle()
                    extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                    intentBroadCast.putExtras(extras)
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    // Removing the item drains the batch list; the next batch starts only when the
                    // list is empty.
                    uploadObjectsForS3.remove(it)
                    updateLitterStatusInDB(it.id, GalleryUploadStatus.S3_COMPLETE.status)
                }

                // check if the upload is engaged in some other thread .. if it is not, then do not proceed any further
                if (!isUploading) {
                    return
                }
                pushNotificationForS3Default()
                if (discontinueUpload) {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_STOPPED"
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForS3Default(text = "Upload Paused")
                } else {
                    // Chains on only after the last transfer of the batch. No S3 items pending
                    // sends the chain to the server leg; otherwise, including a null list, the
                    // next S3 batch starts.
                    if (uploadObjectsForS3.isEmpty()) {
                        if (fetchPendingLitterListForUploadOnS3(areLocalSegmentIdsUpdatedWithServerIds)?.size == 0) {
                            startUploadingFilesOnGarvoviaServer()
                        } else {
                            startUploadingFilesOnS3Server()
                        }
                    }
                }
            } else if (TransferState.FAILED == state) {
                "FAILED: $id"
                // A failed transfer marks its item S3_FAILURE and ends the chain by clearing
                // isUploading; the remaining items of the batch are not retried here.
                GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_FAILED"
                findUploadObjectByAwsTransferId(id)?.let {
                    updateLitterStatusInDB(it.id, GalleryUploadStatus.S3_FAILURE.status)
                    createFileProgressModelForS3(it)
                }
                if (discontinueUpload) {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_STOPPED"
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForS3Default(text = "Upload Paused")
                } else {
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_FAILED"
                    val extras = Bundle()
                    extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                    extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_S3")
                    intentBroadCast.putExtras(extras)
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForS3Default(text = "Upload failed")
                }
                isUploading = false
            } else if (TransferState.CANCELED == state) {
                "CANCELED: $id"
                // A cancellation, as caused by the stop action, marks the item S3_FAILURE. With
                // discontinueUpload set it reports STOPPED and shows Upload Paused.
                findUploadObjectByAwsTransferId(id)?.let {
                    updateLitterStatusInDB(it.id, GalleryUploadStatus.S3_FAILURE.status)
                    createFileProgressModelForS3(it)
                }
                if (discontinueUpload) {
                    GarvoviaManager.appManager.serviceUploadStatus = "STATUS_UPLOAD_STOPPED"
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_STOPPED"
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForS3Default(text = "Upload Paused")
                } else {
                    val intentBroadCast = Intent()
                    intentBroadCast.action = "STATUS_UPLOAD_FAILED"
                    val extras = Bundle()
                    extras.putParcelable("EXTRA_FILE_UPLOAD_PROGRESS", fileUploadProgressForS3)
                    extras.putString("EXTRA_FILE_UPLOAD_FAILURE", "UPLOAD_FAILURE_S3")
                    intentBroadCast.putExtras(extras)
                    LocalBroadcastManager.getInstance(this@FileBatchUploadService).sendBroadcast(intentBroadCast)
                    pushNotificationForS3Default(text = "Upload failed")
                }
                isUploading = false
            }
        }
    }

    /**
     * Linear search of the current batch by transfer id. It returns null once the item has been
     * removed after completing.
     */
    private fun findUploadObjectByAwsTransferId(awsTransferId: Int): RmGalleryItem? {
        uploadObjectsForS3.forEach {
            if (it.awsTransferObserverId == awsTransferId) {
                return it
            }
        }
        return null
    }

    /**
     * Removes the last entry whose id matches; an index of -1 means no match and nothing is
     * removed.
     */
    private fun removeUploadObjectFromGarvoviaObjects(rmGalleryItemId: String?) {
        uploadObjectsForGarvoviaServer.run {
            indexOfLast {
                it.id == rmGalleryItemId
            }.takeIf {
                it != -1
            }?.let {
                uploadObjectsForGarvoviaServer.removeAt(it)
            }
        }
    }

    /**
     * Returns the first batch item with this id, or null; the post coroutines use it to build the
     * 100 progress snapshot.
     */
    internal fun findUploadObjectInGarvoviaUploadObjectsByRmGalleryItemId(rmGalleryItemId: String?): RmGalleryItem? {
        uploadObjectsForGarvoviaServer.forEach {
            if (it.id == rmGalleryItemId) {
                return it
            }
        }
        return null
    }
}
