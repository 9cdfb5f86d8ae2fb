/*
 * Camera screen that saves each snapshot as a pending litter record in the local database, tagged
 * with the last known location and the selected litter type. First-run overlays lead the user
 * through camera and location permission, and after that checkPermissions opens the camera on
 * every resume. The start/stop button sends the user through segment screens that fill
 * CreateSegmentState. handleSegmentState, run from onCreate and onNewIntent, turns that state into
 * a database segment with timer and location services, and binds TimerService to show elapsed time
 * and distance while the segment runs. Result codes tell the caller whether to upload.
 */
package org.garvovia.android.ui.camera

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.addLitterInDB
import org.garvovia.android.database.createNewSegmentInDB
import org.garvovia.android.database.endOnGoingSegmentInDB
import org.garvovia.android.database.fetchTempContainerLitterListFromDB
import org.garvovia.android.database.getLastKnownLocationFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getOnGoingSegmentIfAnyFromDB
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityCameraBinding
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.network.repository.UploadRepository
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDocumentActivity
import org.garvovia.android.ui.camera.segment.SegmentLandUseSelectionActivity
import org.garvovia.android.ui.home.community.gallery.UploadGalleryActivity
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.SoundManager
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.forceUpdateMediaScanner
import org.garvovia.android.utils.extension.startStopTimerService
import org.garvovia.android.utils.formatStopWatchTime
import org.garvovia.android.utils.generateFileNameForUpload
import org.garvovia.android.utils.generateS3URL
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.userHasSegmentPermission
import org.garvovia.android.utils.writeExifInfo
import org.garvovia.android.utils.ui.PermissionDialog

class CameraActivity : MvvmBaseActivity<ActivityCameraBinding>() {

    /**
     * Filled by setter injection; as a lateinit, a read before injection throws
     * UninitializedPropertyAccessException.
     */
    @set:Inject
    lateinit var uploadRepository: UploadRepository

    /**
     * Handed to sendAppPermissionsOnServer each time checkPermissions finds camera and location
     * granted.
     */
    @set:Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Set by cameraListener after each snapshot; onBackPressed reads it to return result 2.
     */
    var hasPictureTaken = false

    /**
     * setupCamera runs on every resume with permissions granted and on the location-denied path.
     * This guard keeps cameraListener from being added twice, which would save each picture twice.
     */
    private var isCameraListenerSet = false
    /**
     * Read only in onCreate via readExtras. onNewIntent does not re-read extras, so this and
     * taskId keep their first-launch values.
     */
    private var isUserFromTaskDetail = false
    /**
     * Stored on the segment that handleSegmentState creates.
     */
    private var taskId: Int? = null
    /**
     * Non-null only between onServiceConnected and unbinding, so it doubles as the is-bound flag
     * for updateSegmentViews and onDestroy.
     */
    private var timerService: TimerService? = null
    private lateinit var soundManager: SoundManager

    /**
     * Cancelled in onDestroy, which also cancels the gallery import and start/stop re-enable
     * launched in uiScope. Dispatchers.Main lets that work touch views.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override val bindingInflater: (LayoutInflater) -> ActivityCameraBinding
        get() = CameraActivityBindingInflater

    /**
     * The cast to TimerService.LocalBinder works only for the in-process binding made in
     * updateSegmentViews. Both observers use the activity as lifecycle owner, so they stop on
     * destroy. Distance is printed without decimals: 1234.6 becomes "1235 m".
     */
    private val timerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            timerService = (service as TimerService.LocalBinder).getService()
            timerService?.elapsedSeconds?.observe(this@CameraActivity) {
                dataBinding?.txtTimer?.text = formatStopWatchTime(it)
            }
            timerService?.distanceInMeters?.observe(this@CameraActivity) {
                dataBinding?.txtDistance?.text = String.format("%.0f m", it)
            }
        }

        // Android calls this only when the service is lost, not after unbindService. Clearing the
        // field makes onDestroy and updateSegmentViews treat the timer as unbound.
        override fun onServiceDisconnected(name: ComponentName?) {
            timerService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundManager = SoundManager(this)
        // Extras are read before handleSegmentState because a segment created there stores taskId.
        readExtras(intent)
        setupViews()
        setupListeners()
        handleSegmentState()
        // Opened from a task: the segment flow starts at once unless one is running.
        if (isUserFromTaskDetail && getOnGoingSegmentIfAnyFromDB() == null) {
            openSegmentFlow()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The segment screens come back here with CLEAR_TOP | SINGLE_TOP.
        intent?.let { setIntent(it) }
        // onNewIntent runs before onResume, so a segment started or ended in the segment screens
        // is applied, and the button and timer are updated, before the screen shows again.
        handleSegmentState()
    }

    override fun onResume() {
        super.onResume()
        // While a first-run overlay is up, its Next buttons drive the permission requests.
        // Skipping here keeps a system permission prompt from appearing over the overlay.
        if (isOverlayShown()) return
        checkPermissions()
        setTempContainerGalleryImagesCount()
        displayLastGalleryImage()
    }

    override fun onDestroy() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the check. Cancelling job stops pending coroutines before the views go away.
        if (timerService != null) unbindService(timerConnection)
        job.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Result 2 makes Home upload the pictures taken here.
        if (hasPictureTaken) setResult(2)
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume up works as a shutter. Returning true consumes the key so the volume does not
            // change; other keys keep their default handling.
            capturePictureSnapshot()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful upload from UploadGalleryActivity also closes the camera with result 2.
            AppConstants.GALLERY_UPLOAD_REQUEST_CODE -> if (resultCode == AppConstants.GALLERY_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE) {
                setResult(2)
                finish()
            }
            // 105 is the request code openNativeGallery uses.
            105 -> if (resultCode == RESULT_OK && data != null) {
                val uris = mutableListOf<Uri>()
                // A multi-pick returns clipData; three images give itemCount 3 and three URIs. The
                // let block yields Unit, so the elvis branch adds data.data only when clipData is
                // null. With neither, the list stays empty.
                data.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                } ?: data.data?.let { uris.add(it) }
                // The import runs in uiScope, so it is cancelled if the activity is destroyed
                // first.
                uiScope.launch { handleNativeGallerySelection(this@CameraActivity, uris) }
            }
        }
    }

    private fun readExtras(intent: Intent?) {
        isUserFromTaskDetail = intent?.getBooleanExtra("KEY_USER_CAME_FROM_TASK_DETAIL", false) ?: false
        // The safe cast yields null when the extra is missing or holds another type, such as a
        // Long.
        taskId = intent?.extras?.get("KEY_TASK_ID") as? Int
    }

    private fun setupViews() {
        // Restores the litter type kept in GarvoviaManager, so the last choice is still selected
        // when the screen is reopened.
        selectLitterType(GarvoviaManager.appManager.selectedLitterType)
        dataBinding?.buttonGallery?.visibility =
            if (userHasPermission(PermissionType.LITTER_NATIVE_GALLERY)) View.VISIBLE else View.GONE
        // The start/stop button, timer and distance share one visibility; all are hidden without
        // segment permission.
        val segmentVisibility = if (userHasSegmentPermission()) View.VISIBLE else View.GONE
        dataBinding?.btnStartStop?.visibility = segmentVisibility
        dataBinding?.txtTimer?.visibility = segmentVisibility
        dataBinding?.txtDistance?.visibility = segmentVisibility
        // The first-run overlays lead through the permissions before the camera opens.
        if (!hasPermission(Manifest.permission.CAMERA)) {
            // Only the first overlay is shown here; each overlay's Next button reveals the
            // following one, as wired in setupListeners.
            dataBinding?.constraintLayoutCameraHelp?.scrollViewParent?.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        dataBinding?.imageViewBack?.setOnClickListener { onBackPressed() }
        dataBinding?.buttonCapture?.setOnClickListener { capturePictureSnapshot() }
        dataBinding?.imageViewFlash?.setOnClickListener { toggleFlash() }
        dataBinding?.txtLitter?.setOnClickListener { selectLitterType(LitterType.DEFAULT.type) }
        dataBinding?.txtBins?.setOnClickListener { selectLitterType(LitterType.BIN.type) }
        dataBinding?.txtHotspots?.setOnClickListener { selectLitterType(LitterType.HOTSPOT.type) }
        dataBinding?.buttonGallery?.setOnClickListener { openNativeGallery() }
        dataBinding?.viewTemp?.setOnClickListener { openPendingGallery() }
        dataBinding?.buttonUpload?.setOnClickListener {
            // Result 4 makes Home start the upload.
            setResult(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE)
            finish()
        }
        dataBinding?.btnStartStop?.setOnClickListener {
            // The button is disabled at once against double taps that could open two flows;
            // re-enabling is left to enableStartStopAfterDelay in uiScope. With no running
            // segment, the tap starts set-up after the activity-recognition check. With a running
            // segment, it opens SegmentDocumentActivity to document the end.
            it.isEnabled = false
            uiScope.launch { dataBinding?.let { binding -> enableStartStopAfterDelay(binding) } }
            if (getOnGoingSegmentIfAnyFromDB() == null) checkActivityRecognitionPermission()
            else startActivity(SegmentDocumentActivity.newIntent(this))
        }

        // Overlay order: help, camera permission, location permission, good picture, change the
        // world. The permission overlays advance only from their grant callbacks, so a denial
        // leaves them on screen. The last overlay hands over to checkPermissions.
        dataBinding?.constraintLayoutCameraHelp?.frameNext?.setOnClickListener {
            dataBinding?.constraintLayoutCameraHelp?.scrollViewParent?.visibility = View.GONE
            dataBinding?.constraintLayoutCameraPermission?.scrollViewParent?.visibility = View.VISIBLE
        }
        dataBinding?.constraintLayoutCameraPermission?.frameNext?.setOnClickListener {
            requestCameraPermissionOnly()
        }
        dataBinding?.constraintLayoutLocationPermission?.frameNext?.setOnClickListener {
            requestLocationPermission()
        }
        dataBinding?.constraintLayoutGoodPicture?.frameNext?.setOnClickListener {
            dataBinding?.constraintLayoutGoodPicture?.scrollViewParent?.visibility = View.GONE
            dataBinding?.constraintLayoutChangeTheWorld?.scrollViewParent?.visibility = View.VISIBLE
        }
        dataBinding?.constraintLayoutChangeTheWorld?.frameNext?.setOnClickListener {
            dataBinding?.constraintLayoutChangeTheWorld?.scrollViewParent?.visibility = View.GONE
            checkPermissions()
        }
    }

    private fun isOverlayShown(): Boolean {
        // Without a binding no overlay can be visible, so onResume carries on.
        val binding = dataBinding ?: return false
        return listOf(
            binding.constraintLayoutCameraHelp.scrollViewParent,
            binding.constraintLayoutCameraPermission.scrollViewParent,
            binding.constraintLayoutLocationPermission.scrollViewParent,
            binding.constraintLayoutGoodPicture.scrollViewParent,
            binding.constraintLayoutChangeTheWorld.scrollViewParent
        ).any { it.visibility == View.VISIBLE }
    }

    private fun hasPermission(permission: String) =
        checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED

    private fun requestCameraPermissionOnly() {
        // handleRationale = false sends rationale and permanent denial to the dialogs below. On
        // grant, the camera overlay gives way to the location one.
        val options = QuickPermissionsOptions(handleRationale = false,
            rationaleMethod = { req ->
                showPermissionDialog(CameraPermissionOnlyLocationHelpListener(req, this), R.string.permission_title_camera, R.string.permission_message_camera)
            },
            permanentDeniedMethod = { req ->
                showPermissionDialog(CameraPermissionsSettingsListener(req, this), R.string.permission_title_camera, R.string.permission_denied_setting)
            })
        runWithPermissions(Manifest.permission.CAMERA, options = options) {
            dataBinding?.constraintLayoutCameraPermission?.scrollViewParent?.visibility = View.GONE
            dataBinding?.constraintLayoutLocationPermission?.scrollViewParent?.visibility = View.VISIBLE
        }
    }

    private fun requestLocationPermission() {
        // Rationale and permanent denial both show the same location dialog.
        val options = QuickPermissionsOptions(handleRationale = false,
            rationaleMethod = { req -> showLocationPermissionDialog(req) },
            permanentDeniedMethod = { req -> showLocationPermissionDialog(req) })
        runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION, options = options) {
            dataBinding?.constraintLayoutLocationPermission?.scrollViewParent?.visibility = View.GONE
            dataBinding?.constraintLayoutGoodPicture?.scrollViewParent?.visibility = View.VISIBLE
        }
    }

    private fun showLocationPermissionDialog(req: QuickPermissionsRequest) {
        val dialog = MaterialDialog(this)
        // LocationPermissionCancelAction gets a lambda, so it reads dataBinding when the button is
        // clicked rather than when the dialog is built.
        dialog.title(R.string.permission_title_location)
            .message(R.string.permission_message_location)
            .positiveButton(R.string.app_setting, click = LocationPermissionDismissAction(dialog, req))
            .negativeButton(R.string.cancel, click = LocationPermissionCancelAction(dialog, req) { dataBinding })
            .show()
    }

    private fun showPermissionDialog(listener: PermissionDialog.PermissionClickListener, title: Int, message: Int) {
        // title and message are string resource ids, resolved with getString.
        PermissionDialog(this).setPermissionClickListener(listener)
            .setDialogTitle(getString(title))
            .setDialogMessage(getString(message))
    }

    private fun checkPermissions() {
        // Asks for camera and fine location together. A rationale names camera when camera is
        // among the denied permissions, otherwise location. Permanent camera denial points to
        // settings, while permanent location denial still opens the camera.
        val options = QuickPermissionsOptions(handleRationale = false,
            rationaleMethod = { req ->
                if (req.deniedPermissions.contains(Manifest.permission.CAMERA)) {
                    showPermissionDialog(CameraPermissionFirstThenLocationListener(req, this), R.string.permission_title_camera, R.string.permission_message_camera)
                } else {
                    showPermissionDialog(CameraPermissionsRequestListener(req), R.string.permission_title_location, R.string.permission_message_location)
                }
            },
            permanentDeniedMethod = { req ->
                if (req.deniedPermissions.contains(Manifest.permission.CAMERA)) {
                    showPermissionDialog(CameraPermissionsSettingsListener(req, this), R.string.permission_title_camera, R.string.permission_denied_setting)
                } else {
                    // Without location the pictures are saved with 0.0 coordinates.
                    setupCamera()
                }
            })
        // On full grant this runs on each resume, so setupCamera and sendAppPermissionsOnServer
        // repeat every time. The location fetch is skipped while a segment runs because
        // handleSegmentState already started FetchUserLocationService for it.
        runWithPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, options = options) {
            setupCamera()
            // The pictures are geo-tagged with the last fix: one is asked for as the camera opens.
            if (getOnGoingSegmentIfAnyFromDB() == null) FetchUserLocationService.startFetchRequest(this, false, false)
            sendAppPermissionsOnServer(this, this, profileRepository)
        }
    }

    private fun checkActivityRecognitionPermission() {
        // ACTIVITY_RECOGNITION became a runtime permission in Android 10 (API 29); older versions
        // open the flow directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            openSegmentFlow()
            return
        }
        val options = QuickPermissionsOptions(handleRationale = false,
            rationaleMethod = { req ->
                showPermissionDialog(ActivityRecognitionPermissionListener(req, this), R.string.permission_denied, R.string.permission_denied_setting)
            },
            permanentDeniedMethod = { req ->
                showPermissionDialog(ActivityRecognitionPermissionListener(req, this), R.string.permission_denied, R.string.permission_denied_setting)
            })
        runWithPermissions(Manifest.permission.ACTIVITY_RECOGNITION, options = options) {
            openSegmentFlow()
        }
    }

    private fun openSegmentFlow() {
        // Clearing first drops leftovers from an abandoned set-up, which handleSegmentState would
        // otherwise turn into a segment on the next return.
        CreateSegmentState.clearSegmentState()
        startActivity(Intent(this, SegmentLandUseSelectionActivity::class.java))
    }

    /**
     * The segment screens leave their results in CreateSegmentState: a finished set-up starts the
     * segment, a documented end stops it.
     */
    private fun handleSegmentState() {
        if (CreateSegmentState.segmentEndedByUser == true) {
            // The flag is reset before acting so a later onCreate or onNewIntent does not end the
            // segment a second time. Then the database record, timer service and location service
            // are stopped, in that order.
            CreateSegmentState.segmentEndedByUser = null
            endOnGoingSegmentInDB()
            startStopTimerService(this, TimerServiceAction.STOP)
            FetchUserLocationService.stopService(this)
        } else if (CreateSegmentState.securityQuestions != null && getOnGoingSegmentIfAnyFromDB() == null) {
            createNewSegmentInDB(
                localId = CreateSegmentState.segmentLocalId.orEmpty(),
                startTime = Date(),
                land = CreateSegmentState.segmentLandUseType?.type,
                subLand = CreateSegmentState.segmentSubLandUseType?.type,
                name = CreateSegmentState.segmentName,
                startPhotoLocalPath = CreateSegmentState.segmentStartPhotoLocalPath,
                startPhotoS3Path = CreateSegmentState.segmentStartPhotoS3Path,
                segmentSecurityQuestions = CreateSegmentState.securityQuestions,
                taskId = taskId
            )
            // Cleared right after creation so the next call finds securityQuestions null and skips
            // this branch. The timer and a location request then start; the last argument is true
            // here and false in checkPermissions.
            CreateSegmentState.clearSegmentState()
            startStopTimerService(this, TimerServiceAction.START)
            FetchUserLocationService.startFetchRequest(this, GarvoviaManager.appManager.useHighAccuracyLocation, true)
        }
        // Runs on every call, even when neither branch fired, so the label and the timer binding
        // always follow the database.
        updateSegmentViews()
    }

    private fun updateSegmentViews() {
        val isRunning = getOnGoingSegmentIfAnyFromDB() != null
        dataBinding?.btnStartStop?.text = if (isRunning) "Stop" else "Start"
        // bindService is asynchronous, so timerService stays null until onServiceConnected.
        // BIND_AUTO_CREATE creates the service if it is not running.
        if (isRunning && timerService == null) {
            bindService(Intent(this, TimerService::class.java), timerConnection, Context.BIND_AUTO_CREATE)
        } else if (!isRunning && timerService != null) {
            // Unbound once the segment ends. The field is cleared here because
            // onServiceDisconnected is not called for an unbind, and the timer text goes back to
            // zero.
            unbindService(timerConnection)
            timerService = null
            dataBinding?.txtTimer?.text = formatStopWatchTime(0)
        }
    }

    private fun selectLitterType(type: Int) {
        // Stored globally and read by saveImageInDB at save time. Exactly one tab is selected for
        // a known type; any other value selects none.
        GarvoviaManager.appManager.selectedLitterType = type
        dataBinding?.txtLitter?.isSelected = type == LitterType.DEFAULT.type
        dataBinding?.txtBins?.isSelected = type == LitterType.BIN.type
        dataBinding?.txtHotspots?.isSelected = type == LitterType.HOTSPOT.type
    }

    private fun openNativeGallery() {
        // EXTRA_ALLOW_MULTIPLE lets pickers return several images through clipData; the result
        // arrives under request code 105.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, 105)
    }

    private fun openPendingGallery() {
        // Nothing opens when the pending list is null or empty.
        if (fetchTempContainerLitterListFromDB().isNullOrEmpty()) return
        val intent = Intent(this, UploadGalleryActivity::class.java)
            .putExtra("upload_gallery_request_tag", AppConstants.GALLERY_UPLOAD_REQUEST_CODE)
        startActivityForResult(intent, AppConstants.GALLERY_UPLOAD_REQUEST_CODE)
    }

    private fun setupCamera() {
        // CameraView scales snapshots down to fit within 1440 by 1440; for example, a 1920 by 1080
        // frame becomes 1440 by 810.
        dataBinding?.cameraView?.snapshotMaxWidth = 1440
        dataBinding?.cameraView?.snapshotMaxHeight = 1440
        if (!isCameraListenerSet) {
            dataBinding?.cameraView?.addCameraListener(cameraListener)
            isCameraListenerSet = true
        }
        // Tying CameraView to the activity lifecycle lets it open and close the camera on resume
        // and pause.
        dataBinding?.cameraView?.setLifecycleOwner(this)
    }

    private fun capturePictureSnapshot() {
        // Returns while a picture is being taken, and also when there is no binding, since null !=
        // false is true. At most one snapshot is in progress at a time.
        if (dataBinding?.cameraView?.isTakingPicture != false) return
        soundManager.playShutterSound()
        dataBinding?.cameraView?.takePictureSnapshot()
    }

    private fun toggleFlash() {
        // Any mode other than TORCH, such as OFF or AUTO, switches to TORCH; TORCH switches to
        // OFF. The icon follows the mode.
        if (dataBinding?.cameraView?.flash != Flash.TORCH) {
            dataBinding?.cameraView?.flash = Flash.TORCH
            dataBinding?.imageViewFlash?.setImageResource(R.drawable.ic_flash_on)
        } else {
            dataBinding?.cameraView?.flash = Flash.OFF
            dataBinding?.imageViewFlash?.setImageResource(R.drawable.ic_flash_off)
        }
    }

    fun saveImageInDB(
        isFromGallery: Boolean,
        fileName: String,
        path: String,
        latitude: Double,
        longitude: Double,
        s3URL: String,
        uploadFileName: String,
        createdAt: Date
    ) {
        // Pictures taken while a segment runs belong to it; imported ones keep no segment.
        val segmentId = if (isFromGallery) null else getOnGoingSegmentIfAnyFromDB()?.id
        // litterType is read now, so if the tab was switched between capture and save, the newer
        // tab is the one stored.
        addLitterInDB(
            fileName = fileName,
            path = path,
            latitude = latitude,
            longitude = longitude,
            s3Path = s3URL,
            uploadFileName = uploadFileName,
            createDateTime = createdAt,
            segmentId = segmentId,
            litterType = GarvoviaManager.appManager.selectedLitterType
        )
    }

    fun displayLastGalleryImage() {
        // Shows the newest pending picture on the gallery button; with none, the button keeps its
        // current image.
        val lastItem = fetchTempContainerLitterListFromDB()?.lastOrNull()
        dataBinding?.buttonGallery?.let { view ->
            if (lastItem != null) Glide.with(this).load(lastItem.path).into(view)
        }
    }

    fun setTempContainerGalleryImagesCount() {
        // A null list counts as 0, and the badge is hidden at zero.
        val count = fetchTempContainerLitterListFromDB()?.size ?: 0
        dataBinding?.txtTempContainerCount?.text = count.toString()
        dataBinding?.txtTempContainerCount?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private val cameraListener = object : CameraListener() {
        // Marks a picture as taken, logs the event, then writes the snapshot to a new file. toFile
        // calls back with null on failure, and then nothing is saved.
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            hasPictureTaken = true
            AppEventLogs.sendClickPictureEvent(getLoggedInUserIDFromDB())
            val imageFile = FileUtil.createImageFileInImageFolder(FileUtil.generateFileNameForImage())
            result.toFile(imageFile) { writtenFile ->
                if (writtenFile != null) {
                    val location: LocationModel? = getLastKnownLocationFromDB()
                    if (location != null) {
                        // EXIF coordinates are written only when a location is known; without one,
                        // the database row still gets 0.0 for both.
                        writeExifInfo(writtenFile, location.lat, location.lng)
                    }
                    // The upload name comes from the file name and user id, and the S3 URL is
                    // derived from that name.
                    val uploadFileName = generateFileNameForUpload(writtenFile.name, getLoggedInUserIDFromDB())
                    saveImageInDB(
                        false,
                        writtenFile.name,
                        writtenFile.absolutePath,
                        location?.lat ?: 0.0,
                        location?.lng ?: 0.0,
                        generateS3URL(uploadFileName),
                        uploadFileName,
                        Date()
                    )
                    // The media scanner pass lets the new file show up in gallery apps; the
                    // thumbnail and badge then refresh.
                    forceUpdateMediaScanner(writtenFile.absolutePath)
                    displayLastGalleryImage()
                    setTempContainerGalleryImagesCount()
                }
            }
        }
    }
}
