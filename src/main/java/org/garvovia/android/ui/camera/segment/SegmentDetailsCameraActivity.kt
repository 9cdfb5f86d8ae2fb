/*
 * Takes either a segment start photo or a baggage photo and stores it locally before opening the
 * confirmation screen. Every resume runs the camera and fine-location permission check again. Once
 * access is settled, setupCamera attaches the picture listener and ties the camera to this
 * activity's lifecycle. A shutter press (the button or volume-up) takes a snapshot. onPictureTaken
 * writes the snapshot to a file, adds GPS EXIF data when a last location is stored, saves a record
 * through addLitterInDB and starts SegmentDetailsActivity with the returned id.
 * isSegmentStartPicture, read in onCreate, chooses the heading, the record type and the segment
 * the record is linked to.
 */
package org.garvovia.android.ui.camera.segment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater

import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash

import java.util.Date

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.addLitterInDB
import org.garvovia.android.database.getLastKnownLocationFromDB
import org.garvovia.android.database.getLatestSegmentFromDBToSaveBaggagePicture
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.databinding.ActivitySegmentDetailsCameraBinding
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.SoundManager
import org.garvovia.android.utils.generateFileNameForUpload
import org.garvovia.android.utils.generateS3URL
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.setScreenSlidingPopAnimation
import org.garvovia.android.utils.setScreenSlidingPushAnimation
import org.garvovia.android.utils.writeExifInfo
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.forceUpdateMediaScanner
import org.garvovia.android.utils.extension.isDeviceVersionQ
import org.garvovia.android.utils.extension.toISO8601
import org.garvovia.android.utils.ui.PermissionDialog

import timber.log.Timber

/**
 * Both this activity's intent and SegmentDetailsActivity's intent use this key for the flag, so
 * the two screens agree on its name.
 */
const val KEY_IS_SEGMENT_START_PICTURE = "KEY_IS_SEGMENT_START_PICTURE"

class SegmentDetailsCameraActivity :
    MvvmBaseActivity<ActivitySegmentDetailsCameraBinding>() {

    /**
     * setupCamera runs on every resume once permissions pass, so without this guard each resume
     * would add another copy of the same listener and a single shot could be handled more than
     * once.
     */
    private var isCameraListenerSet = false
    private var hasPictureTaken = false

    /**
     * The setter is the injection target. The repository is handed to sendAppPermissionsOnServer
     * after permissions are settled, so it must be set before onResume calls checkPermissions.
     */
    @set:Inject
    lateinit var profileRepository: ProfileRepository

    private lateinit var soundManager: SoundManager
    /**
     * The default matches the intent fallback. onCreate overwrites it before setupViews reads it.
     */
    private var isSegmentStartPicture = true

    companion object {
        fun newIntent(context: Context, isSegmentStartPicture: Boolean): Intent {
            val intent = Intent(context, SegmentDetailsCameraActivity::class.java)
            intent.putExtra(KEY_IS_SEGMENT_START_PICTURE, isSegmentStartPicture)
            return intent
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySegmentDetailsCameraBinding
        get() = ActivitySegmentDetailsCameraBinding::inflate

    override fun onBackPressed() {
        super.onBackPressed()
        setScreenSlidingPopAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag has to be read before setupViews, because setupViews picks the heading and
        // icon from it.
        isSegmentStartPicture = intent?.getBooleanExtra(KEY_IS_SEGMENT_START_PICTURE, true) ?: true
        soundManager = SoundManager(this)
        setupViews()
        setupListeners()
        setScreenSlidingPushAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flash is switched off and its icon reset so that the torch is not left on after the
        // screen goes away.
        resetFlash()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume-up key works as a shutter button
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Returning true consumes the key, so pressing volume-up takes a picture instead
                // of changing the volume. Every other key goes to the default handling.
                capturePictureSnapshot()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    private fun capturePictureSnapshot() {
        // The check uses != false, so it also returns when the binding or camera view is null
        // (null != false). A press while a picture is being taken is ignored, and no shutter sound
        // plays without a camera.
        if (dataBinding?.cameraView?.isTakingPicture != false)
            return
        playShutterSound()
        dataBinding?.cameraView?.takePictureSnapshot()
    }

    private fun checkPermissions() {
        // With handleRationale off, a denial after the prompt goes to rationaleMethod, and a
        // "don't ask again" denial goes to permanentDeniedMethod.
        val quickPermissionsOption = QuickPermissionsOptions(handleRationale = false,
            rationaleMethod = { req ->
                req.deniedPermissions.forEach {
                    when (it) {
                        Manifest.permission.CAMERA -> {
                            PermissionDialog(this).setPermissionClickListener(object :
                                PermissionDialog.PermissionClickListener {
                                override fun onAllowClick() {
                                    req.openAppSettings()
                                }

                                override fun onCancelClick() {
                                    req.cancel()
                                    // The screen cannot work without the camera, so cancelling the
                                    // camera dialog closes the activity.
                                    finish()
                                }
                            })
                                .setDialogTitle(getString(R.string.permission_title_camera))
                            // Leaving the lambda here stops the loop, so no location dialog is
                            // built on top of the camera one.
                            return@QuickPermissionsOptions
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            PermissionDialog(this).setPermissionClickListener(object :
                                PermissionDialog.PermissionClickListener {
                                override fun onAllowClick() {
                                    req.openAppSettings()
                                }

                                override fun onCancelClick() {
                                    // Cancelling the location dialog only cancels the request. The
                                    // activity stays open.
                                    req.cancel()
                                }
                            })
                                .setDialogTitle(getString(R.string.permission_title_location))
                                .setDialogMessage(getString(R.string.permission_message_location))
                        }
                    }
                }
            },
            permanentDeniedMethod = { req ->
                req.deniedPermissions.forEach {
                    when (it) {
                        Manifest.permission.CAMERA -> {
                            // When the camera is denied for good, the screen closes at once and
                            // the remaining denied permissions are skipped.
                            finish()
                            return@QuickPermissionsOptions
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            // When only location is denied for good, the camera is still set up.
                            // Photos are then taken with no stored location and saved at 0.0, 0.0.
                            setupCamera()
                            sendAppPermissionsOnServer(this,this,profileRepository)
                        }
                    }

                }
            })
        // The block runs only after both permissions are granted. It sets up the camera and
        // reports the permission state to the server through profileRepository.
        if (isDeviceVersionQ()) {
            runWithPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                options = quickPermissionsOption
            ) {
                setupCamera()
                sendAppPermissionsOnServer(this,this,profileRepository)
            }
        } else {
            runWithPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                options = quickPermissionsOption
            ) {
                setupCamera()
                sendAppPermissionsOnServer(this,this,profileRepository)
            }
        }
    }

    private fun playShutterSound() {
        soundManager.playShutterSound()
    }

    private fun resetFlash() {
        dataBinding?.cameraView?.flash = Flash.OFF
        dataBinding?.imageViewFlash?.setImageResource(R.drawable.ic_flash_off)
    }

    /**
     * Returns the id string from addLitterInDB, which becomes KEY_SEGMENT_PHOTO_ID downstream. The
     * litter type is stored as its ordinal, so the saved number depends on the declaration order
     * of LitterType.
     */
    private fun saveImageInDB(
        fileName: String,
        path: String,
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        s3Path: String,
        uploadFileName: String,
        createDateTime: Date,
        currentSegmentId: String? = null,
        litterType: LitterType
    ): String {
        Timber.i("ISO8601: %s", createDateTime.toISO8601())
        return addLitterInDB(
            fileName = fileName,
            path = path,
            latitude = latitude,
            longitude = longitude,
            s3Path = s3Path,
            uploadFileName = uploadFileName,
            createDateTime = createDateTime,
            segmentId = currentSegmentId,
            litterType = litterType.ordinal
        )
    }

    private fun setupCamera() {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        // Snapshots are capped at 1440 pixels on each side, which bounds the size of the written
        // file.
        dataBinding?.cameraView?.snapshotMaxWidth = 1440
        dataBinding?.cameraView?.snapshotMaxHeight = 1440
        if (!isCameraListenerSet){
            dataBinding?.cameraView?.addCameraListener(cameraListener)
            isCameraListenerSet = true
        }
        // Binding the camera to this activity's lifecycle lets CameraView open and close itself as
        // the activity resumes and pauses.
        dataBinding?.cameraView?.setLifecycleOwner(this)
    }

    private fun setupListeners() {
        dataBinding?.imageViewBack?.setOnClickListener {
            onBackPressed()
        }

        dataBinding?.buttonCapture?.setOnClickListener {
            capturePictureSnapshot()
        }

        dataBinding?.imageViewFlash?.setOnClickListener {
            toggleFlash()
        }
    }

    private fun setupViews() {
        // A start picture shows the GPS icon and the start-photo heading. A baggage picture shows
        // the delete icon and the basket/bag heading.
        if (isSegmentStartPicture) {
            dataBinding?.imgGPS?.setImageResource(R.drawable.ic_gps)
            dataBinding?.txtHeading?.setText(R.string.take_segment_start_photo)
        } else {
            dataBinding?.imgGPS?.setImageResource(R.drawable.ic_delete_white)
            dataBinding?.txtHeading?.setText(R.string.take_photo_basket_bag)
        }
    }


    val cameraListener = object : CameraListener() {
        override fun onCameraOpened(options: CameraOptions) {
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            hasPictureTaken = true
            // One analytics event is sent per captured picture, tagged with the logged-in user's
            // id.
            AppEventLogs.sendClickPictureEvent(getLoggedInUserIDFromDB())
            val imageFile =
                FileUtil.createImageFileInImageFolder(FileUtil.generateFileNameForImage())
            // toFile writes the file in the background and calls back with null if writing fails.
            // In that case no record is saved and no screen opens.
            result.toFile(imageFile) { writtenFile ->
                if (writtenFile != null) {
                    val location: LocationModel? = getLastKnownLocationFromDB()
                    // EXIF coordinates are written only when a last location is stored. Otherwise
                    // the record falls back to 0.0, 0.0.
                    if (location != null) {
                        writtenFile.writeExifInfo(location.lat, location.lng)
                    }
                    val latitude = location?.lat ?: 0.0
                    val longitude = location?.lng ?: 0.0
                    val uploadFileName = generateFileNameForUpload(writtenFile.name)
                    val litterType: LitterType
                    val segmentServerOrLocalId: String?
                    if (isSegmentStartPicture) {
                        litterType = LitterType.SEGMENT_INTRO
                        // segmentLocalId creates the id on its first read and keeps it until
                        // clearSegmentState, so the start photo is linked to the segment currently
                        // being created.
                        segmentServerOrLocalId = CreateSegmentState.segmentLocalId
                    }else{
                        litterType = LitterType.BAGGAGE
                        val latestBaggageSegment = getLatestSegmentFromDBToSaveBaggagePicture()
                        // The server id is used when it is present. If it is null or empty, the
                        // local id is used instead. For example, with an empty serverId the local
                        // id is stored, and with no segment found both are null and the record is
                        // saved with no segment.
                        segmentServerOrLocalId = if(latestBaggageSegment?.serverId.isNullOrEmpty()) latestBaggageSegment?.id else latestBaggageSegment?.serverId
                    }

                    val savedImagePath = saveImageInDB(
                        fileName = writtenFile.name,
                        path = writtenFile.absolutePath,
                        latitude = latitude,
                        longitude = longitude,
                        s3Path = generateS3URL(uploadFileName),
                        uploadFileName = uploadFileName,
                        createDateTime = Date(),
                        currentSegmentId = segmentServerOrLocalId,
                        litterType = litterType
                    )
                    forceUpdateMediaScanner(writtenFile.absolutePath)
                    // The stored record's id is passed as the photo id, and the confirmation
                    // screen uses it to delete that record if the user cancels.
                    startActivity(
                        SegmentDetailsActivity.Companion.newIntent(
                            this@SegmentDetailsCameraActivity,
                            isSegmentStartPicture,
                            savedImagePath,
                            writtenFile.absolutePath,
                            segmentPhotoS3Path = generateS3URL(uploadFileName)
                        )
                    )
                }
            }
        }
    }

    private fun toggleFlash() {
        // Any mode other than TORCH, including a null camera reading, switches the torch on, so
        // the light stays on for both preview and snapshot. The icon changes with it each time.
        if (dataBinding?.cameraView?.flash != Flash.TORCH) {
            dataBinding?.cameraView?.flash = Flash.TORCH
            dataBinding?.imageViewFlash?.setImageResource(R.drawable.ic_flash_on)
        } else {
            dataBinding?.cameraView?.flash = Flash.OFF
            dataBinding?.imageViewFlash?.setImageResource(R.drawable.ic_flash_off)
        }
    }
}
