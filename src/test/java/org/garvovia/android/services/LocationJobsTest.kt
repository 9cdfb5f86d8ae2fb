/*
 * Drives the Discover screen and the location service under Robolectric against a fresh backend
 * per test. One test walks the disclosure screen through a denied and then a granted permission
 * answer. Two others grant permission, simulate a GPS location, run the service Discover starts,
 * and check its broadcast, the stored location and that it stops itself. A Geocoder shadow that
 * returns null covers devices with no geocoding, and a last test checks the activity-recognition
 * service's restart result.
 */
package org.garvovia.android.services

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.getLastKnownLocationFromDB
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.ui.home.challenge.ChallengeScreens.discover
import org.garvovia.android.ui.home.challenge.ChallengesActivity
import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Location asked for from the Discover screen, and one fix taken by the location service. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {

    private val backend = GarvoviaBackend()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtBackend() {
        AppRun.pointAppAt(backend.start(0))
    }

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /** The nearby slider's "share location" action, shown while the app may not use the location. */
    private fun ChallengesActivity.shareLocation(): ShareLocationDisclosureActivity {
        // no_data_action is searched for only inside the nearby slider's layout.
        findViewById<View>(R.id.localSliderLayout).findViewById<View>(R.id.no_data_action).performClick()
        val disclosure = opened() as ShareLocationDisclosureActivity
        disclosure.findViewById<View>(R.id.btnShareLocation).performClick()
        // Lets the permission request the button makes be recorded before answer reads it.
        AppRun.idle()
        return disclosure
    }

    /** The user answers the system's permission dialog. */
    private fun ShareLocationDisclosureActivity.answer(allow: Boolean) {
        val asked = shadowOf(this).lastRequestedPermission
        // Only fine location is asked for, in a single-element request.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // Granting on the app as well as reporting GRANTED keeps any later permission check
        // consistent with the answer.
        if (allow) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(1) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        AppRun.idle()
    }

    @Test
    fun sharingLocationFromDiscoverAnswersWhetherTheUserAllowedIt() {
        val screen = discover()
        // Declined once (not "don't ask again"): the screen closes with a refusal.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val declined = screen.shareLocation()
        declined.answer(allow = false)
        assertTrue(declined.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).resultCode)
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(shadowOf(declined).resultIntent.getBooleanExtra(ShareLocationDisclosureActivity.KEY_PERMISSION_GRANTED, true))

        val allowed = screen.shareLocation()
        allowed.answer(allow = true)
        assertTrue(allowed.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(allowed).resultCode)
        assertTrue(shadowOf(allowed).resultIntent.getBooleanExtra(ShareLocationDisclosureActivity.KEY_PERMISSION_GRANTED, false))
    }

    /** Discover on a device at a fix: the location service it starts, run, and what it told the app. */
    private fun fixFromDiscover(): Pair<Service, Intent> {
        // Granted before Discover opens, so no permission dialog is answered in these tests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.3676; longitude = 4.9041; accuracy = 8f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        discover()
        val start = AppRun.await {
            // Drains the recorded service starts until one targets the location service; any
            // starts before it are consumed and discarded.
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == FetchUserLocationService::class.java.name }
        }
        // Discover asks for one reading, not continuous tracking. The default of true makes a
        // missing extra fail.
        assertFalse(start.getBooleanExtra("continuousTracking", true))
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent and delivers one start command.
        val service = Robolectric.buildService(FetchUserLocationService::class.java, start).create().startCommand(0, 1).get()
        // The service reports through a broadcast with this action, and await polls until it is
        // sent.
        val told = AppRun.await { shadowOf(app).broadcastIntents.find { it.action == "location_action" } }
        assertTrue(told.getBooleanExtra("result", false))
        return service to told
    }

    @Test
    fun discoverTakesOneFixStoresItTellsTheAppAndTheServiceStops() {
        val (service, told) = fixFromDiscover()
        // The broadcast carries the simulated latitude and the database holds the simulated
        // longitude, each checked to within 1e-6.
        assertEquals(52.3676, told.getParcelableExtra<LocationModel>("location")!!.lat, 1e-6)
        assertEquals(4.9041, getLastKnownLocationFromDB()!!.lng, 1e-6)
        // Only one reading was asked for, and the service ends itself after reporting it.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** A device whose Geocoder has no service answers null: the fix still reaches the app, without an address. */
    @Test
    @Config(shadows = [NoGeocodingService::class])
    fun aFixWithoutAGeocodingServiceStillReachesTheApp() {
        // With no address lookup, the addressFetch extra is an empty string rather than missing.
        assertEquals("", fixFromDiscover().second.getStringExtra("addressFetch"))
    }

    /** After the system kills it, START_STICKY brings the service back with no intent, and it starts again. */
    @Test
    fun activityRecognitionServiceRestartedWithNoIntentStaysSticky() {
        // Built without an intent, as the system restarts a sticky service.
        val service: Service = Robolectric.buildService(BackgroundDetectedActivitiesService::class.java).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    }
}

@Implements(Geocoder::class)
class NoGeocodingService {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address>? = null
}
