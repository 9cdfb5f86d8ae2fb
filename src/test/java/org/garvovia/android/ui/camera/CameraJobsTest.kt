/*
 * Drives the camera flows end to end under Robolectric against a local GarvoviaBackend: Home's
 * camera button, geotagged captures, gallery picks, setting up, tracking and ending a segment, and
 * closing the app. Each test logs in, grants permissions, simulates a GPS fix, runs the location
 * service by hand and waits for the stored fix before capturing. Services the screens request are
 * taken from the shadow application's started-service queue and created with Robolectric, while
 * the timer is reached by binding through a registered binder. Results live in the app's database,
 * which the tests read directly, and in CreateSegmentState, which is reset before each test.
 */
package org.garvovia.android.ui.camera

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.io.File
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.database.getLatestSegmentFromDBToSaveBaggagePicture
import org.garvovia.android.database.getOnGoingSegmentIfAnyFromDB
import org.garvovia.android.database.fetchTempContainerLitterListFromDB
import org.garvovia.android.database.getLastKnownLocationFromDB
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity
import org.garvovia.android.ui.camera.segment.SegmentDetailsCameraActivity
import org.garvovia.android.ui.camera.segment.SegmentDocumentActivity
import org.garvovia.android.ui.camera.segment.SegmentLandUseSelectionActivity
import org.garvovia.android.ui.camera.segment.SegmentNotesActivity
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.formatStopWatchTime
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The camera opened from Home's camera button, its photos and its segments. */
@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own backend, started in
     * pointAtBackend and stopped after the test.
     */
    private val backend = GarvoviaBackend()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtBackend() {
        // The app is pointed at the address the freshly started backend returns before any screen
        // opens.
        AppRun.pointAppAt(backend.start(0))
        // The segment set-up keeps its state for the whole run: each test starts without one.
        CreateSegmentState.clearSegmentState()
        CreateSegmentState.segmentEndedByUser = null
    }

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /** A device with a camera and location allowed, and a fix in town. */
    private fun grantedDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Both time stamps are set to now so the simulated fix reads as current; accuracy is 8 m.
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.3676; longitude = 4.9041; accuracy = 8f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun home(): HomeActivity {
        // With the login already done, the cast requires the screen that follows the launched one
        // to be Home.
        AppRun.logIn("greenpartner", "partner-pass")
        return AppRun.next(AppRun.launch()) as HomeActivity
    }

    private fun HomeActivity.openCamera(): CameraActivity {
        findViewById<View>(R.id.fab_camera).performClick()
        // The cast fails unless the screen Home starts after the click is the camera.
        return AppRun.next(this) as CameraActivity
    }

    /** The next service the app asked Android to start that is of the given class (and action). */
    private fun startedService(service: Class<*>, action: String? = null): Intent = AppRun.await {
        // The sequence ends at the first null, and firstOrNull stops at the first match, so
        // requests for other classes or actions queued before the match are consumed and lost to
        // later calls.
        generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == service.name && (action == null || it.action == action) }
    }

    /** Runs the location service the screen asked Android to start, as Android would. */
    private fun runLocationService(): FetchUserLocationService =
        Robolectric.buildService(FetchUserLocationService::class.java, startedService(FetchUserLocationService::class.java))
            .create().startCommand(0, 1).get()

    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppRun.idle()
    }

    /** The camera as Home opens it, kept so the segment screens can come back to it (CLEAR_TOP | SINGLE_TOP). */
    private lateinit var home: HomeActivity

    /**
     * Unlike openCamera, this builds the camera through an ActivityController from Home's started
     * intent, so the segment screens' returns can be delivered to it as new intents.
     */
    private fun segmentCamera(): ActivityController<CameraActivity> {
        grantedDevice()
        home = home()
        home.findViewById<View>(R.id.fab_camera).performClick()
        // setup takes the controller through create, start and resume.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, AppRun.await { shadowOf(home).nextStartedActivity }).setup()
        runLocationService()
        // Waiting until a last-known location is stored ensures later captures have a place to
        // tag.
        AppRun.await { getLastKnownLocationFromDB() }
        return camera
    }

    /** Setting up a segment: land use, start photo, its name, the questions; back at the camera the segment runs. */
    private fun startSegment(camera: ActivityController<CameraActivity>): TimerService {
        // The timer Android would run; the camera binds to it once the segment starts.
        val timer = Robolectric.buildService(TimerService::class.java).create().get()
        // Registering the timer's binder makes the camera's bindService connect to this very
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TimerService::class.java), timer.onBind(Intent()))
        camera.get().tap(R.id.btnStartStop)
        val landUse = camera.get().opened() as SegmentLandUseSelectionActivity
        landUse.tap(R.id.btnRiver)
        val photo = landUse.opened() as SegmentDetailsCameraActivity
        photo.tap(R.id.button_capture)
        val details = AppRun.next(photo) as SegmentDetailsActivity
        details.tap(R.id.btnConfirm)
        details.findViewById<EditText>(R.id.edtSegmentName).setText("Riverside walk")
        details.tap(R.id.btnNext)
        details.tap(R.id.txtAction1)
        details.tap(R.id.btnBegin)
        // A "no" among the answers asks whether to go on.
        details.findViewById<View>(R.id.btnContinueAnyway)?.performClick()
        // Passing the details screen's return through the controller runs onNewIntent on the
        // existing camera instead of creating a second one.
        camera.newIntent(AppRun.await { shadowOf(details).nextStartedActivity })
        AppRun.idle()
        // The timer runs its start command only when the queued start request is delivered to it
        // by hand.
        timer.onStartCommand(startedService(TimerService::class.java), 0, 1)
        return timer
    }

    @Test
    fun photosOfEachKindAreGeoTaggedQueuedAndUploadedFromHome() {
        grantedDevice()
        val home = home()
        val camera = home.openCamera()
        runLocationService()
        AppRun.await { getLastKnownLocationFromDB() }

        camera.tap(R.id.txtBins)
        camera.tap(R.id.button_capture)
        // Each capture is awaited before the next, so the queue keeps the bins-then-hotspots order
        // checked below.
        AppRun.await { fetchTempContainerLitterListFromDB()?.takeIf { it.size == 1 } }
        camera.tap(R.id.txtHotspots)
        camera.tap(R.id.button_capture)
        val photos = AppRun.await { fetchTempContainerLitterListFromDB()?.takeIf { it.size == 2 } }
        assertEquals(listOf(LitterType.BIN.type, LitterType.HOTSPOT.type), photos.map { it.litterType })
        // Every queued photo carries the simulated fix and points at a written, non-empty file.
        assertTrue(photos.all { it.latitude == 52.3676 && it.longitude == 4.9041 && File(it.path!!).length() > 0 })
        assertEquals("2", camera.findViewById<TextView>(R.id.txtTempContainerCount).text.toString())

        // The upload button hands the queue to Home, which starts the upload.
        camera.tap(R.id.button_upload)
        assertTrue(camera.isFinishing)
        // Robolectric does not pass a finishing activity's result back, so Home is handed the same
        // code by receiveResult.
        assertEquals(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE, shadowOf(camera).resultCode)
        shadowOf(home).receiveResult(Intent(home, CameraActivity::class.java), AppConstants.CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE, null)
        val upload = AppRun.await {
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == FileBatchUploadService::class.java.name }
        }
        // Only a start request with the upload action counts; the service itself is not run here.
        assertEquals("ACTION_START_UPLOAD_SERVICE", upload.action)
    }

    @Test
    fun aPhotoPickedFromThePhoneJoinsTheQueueWithThePlaceItWasTaken() {
        grantedDevice()
        val camera = home().openCamera()
        // Each pick taps the gallery button and takes the request the camera started for a result;
        // receiveResult then answers that same request.
        fun pick(): Intent {
            camera.tap(R.id.button_gallery)
            return shadowOf(camera).nextStartedActivityForResult.intent.also { assertEquals(Intent.ACTION_GET_CONTENT, it.action) }
        }
        // A photo whose file is gone is refused and nothing joins the queue.
        shadowOf(camera).receiveResult(pick(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.jpg"))))
        assertEquals("Error: 0", AppRun.await { ShadowToast.getTextOfLatestToast() })
        // isNullOrEmpty accepts both a missing list and an empty one.
        assertTrue(fetchTempContainerLitterListFromDB().isNullOrEmpty())
        // A photo taken elsewhere: its place is in its EXIF.
        val picked = File(app.cacheDir, "beach.jpg")
        // A real JPEG is written because ExifInterface can only save tags into an existing image
        // file.
        picked.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        ExifInterface(picked.absolutePath).apply {
            // setLatLong stores a negative longitude as its absolute value with a west reference,
            // which the later check reads back with its sign.
            setLatLong(51.5, -0.12); setAttribute(ExifInterface.TAG_DATETIME, "2026:06:01 10:00:00"); saveAttributes()
        }
        shadowOf(camera).receiveResult(pick(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // singleOrNull keeps waiting while the queue holds other than exactly one photo.
        val photo = AppRun.await { fetchTempContainerLitterListFromDB()?.singleOrNull() }
        assertEquals(51.5, photo.latitude, 1e-4)
        assertEquals(-0.12, photo.longitude, 1e-4)
        assertTrue(File(photo.path!!).length() > 0)
        // The queued copy's EXIF keeps the place (to a hundredth of a degree), the western longitude with its sign.
        assertArrayEquals(doubleArrayOf(51.5, -0.12), ExifInterface(photo.path!!).latLong, 1e-4)
        // The count label updates asynchronously, so it is awaited rather than read once.
        AppRun.await { camera.findViewById<TextView>(R.id.txtTempContainerCount).text.toString().takeIf { it == "1" } }
    }

    @Test
    fun aSegmentSetUpFromTheCameraStartsTheSegmentItsTimerAndTracking() {
        val camera = segmentCamera()
        startSegment(camera)
        // The non-null assertion requires set-up to leave a segment ongoing.
        val segment = getOnGoingSegmentIfAnyFromDB()!!
        assertEquals("Riverside walk", segment.name)
        assertEquals("RIVER", segment.land)
        assertTrue(File(segment.startPhotoLocalPath!!).length() > 0)
        // single requires exactly one queued entry, the start photo, tied to the new segment by
        // its id.
        val intro = fetchTempContainerLitterListFromDB()!!.single()
        assertEquals(LitterType.SEGMENT_INTRO.type, intro.litterType)
        assertEquals(segment.id, intro.segmentId)
        // This takes the next location-service request still queued after the timer's and requires
        // its continuousTracking flag to be set.
        assertTrue(startedService(FetchUserLocationService::class.java).getBooleanExtra("continuousTracking", false))
        assertEquals("Stop", camera.get().findViewById<TextView>(R.id.btnStartStop).text.toString())
    }

    @Test
    fun theRunningSegmentCountsTimeAndTheDistanceWalked() {
        val camera = segmentCamera()
        startSegment(camera)
        // Runs the tracking request issued when the segment started.
        runLocationService()
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // Four fixes about four metres apart, one every two seconds.
        for (step in 1..4) {
            AppRun.idle(2000)
            manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // Each step adds 0.00003° to both coordinates: about 3.3 m north and 2.0 m east at
                // this latitude, about 3.9 m per step.
                latitude = 52.3676 + step * 0.00003; longitude = 4.9041 + step * 0.00003; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            AppRun.idle()
        }
        val segment = getOnGoingSegmentIfAnyFromDB()!!
        assertEquals(4, segment.trackedLocations!!.size)
        // Three gaps between four fixes add up to about 11.7 m, inside the accepted 5 to 12 m; the
        // message shows the real value if the check fails.
        assertTrue(segment.distanceInMeters.toString(), segment.distanceInMeters in 5.0..12.0)
        val timer = camera.get().findViewById<TextView>(R.id.txtTimer)
        // Only a change from the zero reading is required, not an exact elapsed time.
        AppRun.await { timer.text.toString().takeIf { it != formatStopWatchTime(0) } }
    }

    @Test
    fun endingASegmentWithABagPhotoAndNotesStopsIt() {
        val camera = segmentCamera()
        startSegment(camera)
        AppRun.idle(2000)
        // With a segment running, the same button now ends it instead of starting one.
        camera.get().tap(R.id.btnStartStop)
        val document = camera.get().opened() as SegmentDocumentActivity
        document.tap(R.id.btnDocumentedPicked)
        val photo = document.opened() as SegmentDetailsCameraActivity
        photo.tap(R.id.button_capture)
        val confirm = AppRun.next(photo) as SegmentDetailsActivity
        confirm.tap(R.id.btnConfirm)
        val notes = confirm.opened() as SegmentNotesActivity
        // Save stays disabled until notes are typed.
        assertFalse(notes.findViewById<View>(R.id.btnSaveAndContinue).isEnabled)
        notes.findViewById<EditText>(R.id.edtNotes).setText("Two bags of bottles")
        notes.tap(R.id.btnSaveAndContinue)
        camera.newIntent(AppRun.await { shadowOf(notes).nextStartedActivity })
        AppRun.idle()

        // No segment is ongoing any more; the ended one is still found by the latest-segment
        // query.
        assertNull(getOnGoingSegmentIfAnyFromDB())
        val ended = getLatestSegmentFromDBToSaveBaggagePicture()!!
        assertEquals("Two bags of bottles", ended.notes)
        assertTrue(File(ended.endPhotoLocalPath!!).length() > 0)
        // Requires a STOP request for the timer among the queued service starts.
        startedService(TimerService::class.java, TimerServiceAction.STOP.name)
        assertEquals("Start", camera.get().findViewById<TextView>(R.id.btnStartStop).text.toString())

        // The upload Home then starts registers the segment on the server and sends its end.
        // (Home's answer to the camera's upload result is the photos test's; the segment screens' returns to the camera hide its request code here.)
        camera.get().tap(R.id.button_upload)
        assertEquals(AppConstants.CAMERA_UPLOAD_RESULT_ACTION_SUCCESSFUL_CODE, shadowOf(camera.get()).resultCode)
        // Calls Home's upload start directly, as the comment above explains.
        home.beginUploadInBackground()
        Robolectric.buildService(FileBatchUploadService::class.java, startedService(FileBatchUploadService::class.java))
            .create().startCommand(0, 1)
        // Waits until the server holds exactly one segment with notes, which happens only once its
        // end has been sent.
        val sent = AppRun.await { backend.store.segments.values.singleOrNull()?.takeIf { it.notes != null } }
        // The server keeps the app's own segment id as localId.
        assertEquals(ended.id, sent.localId)
        assertEquals("Two bags of bottles", sent.notes)
        assertEquals("Riverside walk", sent.name)
    }

    /** Closes every activity as the system does when the user leaves the app. */
    private fun closeEveryActivity() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val system = InstrumentationRegistry.getInstrumentation()
        fun inStage(vararg stages: Stage) = stages.flatMap { monitor.getActivitiesInStage(it) }
        // Each stage is read again right before its step, so an activity moved by the previous
        // step is handled by the next: resumed to paused to stopped to destroyed.
        inStage(Stage.RESUMED).forEach { system.callActivityOnPause(it) }
        inStage(Stage.PAUSED, Stage.STARTED).forEach { system.callActivityOnStop(it) }
        inStage(Stage.STOPPED, Stage.CREATED).forEach { system.callActivityOnDestroy(it) }
        AppRun.idle()
    }

    @Test
    fun closingTheLastScreenEndsTheSegmentItsTimerAndTracking() {
        val camera = segmentCamera()
        startSegment(camera)
        // Splash stops the location service as the app starts; only what closing does counts here.
        while (shadowOf(app).nextStoppedService != null) Unit
        closeEveryActivity()
        assertNull(getOnGoingSegmentIfAnyFromDB())
        startedService(TimerService::class.java, TimerServiceAction.STOP.name)
        // The first stop recorded after closing must be the location service's.
        assertEquals(FetchUserLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
