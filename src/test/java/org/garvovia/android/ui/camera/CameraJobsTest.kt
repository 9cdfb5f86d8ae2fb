package org.garvovia.android.ui.camera

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import java.io.File
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.database.fetchTempContainerLitterListFromDB
import org.garvovia.android.database.getLastKnownLocationFromDB
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs E1 and E4-E6: the camera opened from Home's camera button, its photos and its segments. */
@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {

    private val backend = GarvoviaBackend()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = backend.stop()

    /** A device with a camera and location allowed, and a fix in town. */
    private fun grantedDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.3676; longitude = 4.9041; accuracy = 8f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun home(): HomeActivity {
        AppRun.logIn("greenpartner", "partner-pass")
        return AppRun.next(AppRun.launch()) as HomeActivity
    }

    private fun HomeActivity.openCamera(): CameraActivity {
        findViewById<View>(R.id.fab_camera).performClick()
        return AppRun.next(this) as CameraActivity
    }

    /** Runs the location service the screen asked Android to start, as Android would. */
    private fun runLocationService() {
        val start = AppRun.await {
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == FetchUserLocationService::class.java.name }
        }
        Robolectric.buildService(FetchUserLocationService::class.java, start).create().startCommand(0, 1)
    }

    private fun CameraActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppRun.idle()
    }

    @Test
    fun e1PhotosOfEachKindAreGeoTaggedQueuedAndUploadedFromHome() {
        grantedDevice()
        val home = home()
        val camera = home.openCamera()
        runLocationService()
        AppRun.await { getLastKnownLocationFromDB() }

        camera.tap(R.id.txtBins)
        camera.tap(R.id.button_capture)
        AppRun.await { fetchTempContainerLitterListFromDB()?.takeIf { it.size == 1 } }
        camera.tap(R.id.txtHotspots)
        camera.tap(R.id.button_capture)
        val photos = AppRun.await { fetchTempContainerLitterListFromDB()?.takeIf { it.size == 2 } }
        assertEquals(listOf(LitterType.BIN.type, LitterType.HOTSPOT.type), photos.map { it.litterType })
        assertTrue(photos.all { it.latitude == 52.3676 && it.longitude == 4.9041 && File(it.path!!).length() > 0 })
        assertEquals("2", camera.findViewById<TextView>(R.id.txtTempContainerCount).text.toString())

        // The upload button hands the queue to Home, which starts the upload.
        camera.tap(R.id.button_upload)
        assertTrue(camera.isFinishing)
        assertEquals(4, shadowOf(camera).resultCode)
        shadowOf(home).receiveResult(Intent(home, CameraActivity::class.java), 4, null)
        val upload = AppRun.await {
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == FileBatchUploadService::class.java.name }
        }
        assertEquals("ACTION_START_UPLOAD_SERVICE", upload.action)
    }
}
