/*
 * Robolectric tests that drive the onboarding screens against a backend replacement, checking both
 * which screen the app starts next and what it stored locally or on the server. Each test gets its
 * own GarvoviaBackend, which is started and handed to the app before the test and stopped with all
 * open screens after it, so no server state carries over. Tests change the backend's store
 * directly to stage what the server holds. They read the app's local database through the fetch
 * and get helpers to see what the app kept.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.android.database.fetchUserRolesFromDB
import org.garvovia.android.database.getUserLocationFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challenge
import org.garvovia.android.ui.notification.NotificationPermissionActivity
import org.garvovia.android.ui.shareLocation.ShareLocationActivity
import org.garvovia.android.ui.terms.TermsAgreementActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.ui.GarvoviaTextLayout
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The logged-in splash, trying the app without an account, the terms, sharing location,
 * notifications and a guest with a challenge code; nothing in the app opens the last two: they start by Intent.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    /**
     * JUnit 4 builds a new test-class object for each test method, so every test has its own
     * backend and store to edit.
     */
    private val backend = GarvoviaBackend()

    /**
     * Runs before each test so every request the app makes goes to this test's backend rather than
     * to one left from an earlier test.
     */
    @Before
    fun start() = AppRun.pointAppAt(backend.start(0))

    /**
     * Closes the screens a test left open and stops its backend, so the next test starts with no
     * activities or server from this one.
     */
    @After
    fun stop() = AppRun.closeScreensAndStop(backend)

    @Test
    fun loggedInStartRefreshesRolesFromTheServerThenOpensHome() {
        AppRun.logIn("greenpartner", "partner-pass")
        // Sorted because only the set of roles matters here. The login must already have cached
        // both roles locally before the server drops one below.
        assertEquals(listOf(1L, 3L), fetchUserRolesFromDB()!!.map { it.roleId }.sorted())
        // Meanwhile the server took the partner role away.
        backend.store.findByLogin("greenpartner")!!.roleIds.remove(3L)

        // A fresh launch must fetch the roles again rather than reuse the cached list; otherwise
        // the checks below would still see role 3.
        val splash = AppRun.launch()
        assertTrue(AppRun.next(splash) is HomeActivity)
        assertEquals(listOf(1L), fetchUserRolesFromDB()!!.map { it.roleId })
        // With only role 1 left, the stored role type is individual.
        assertEquals("individual", getUserRoleTypeFromDB())
    }

    @Test
    fun getStartedPicksAGoalShowsTheImpactAndCreatesAGuestAccount() {
        val owner = backend.store.findByLogin("greenpartner")!!
        // Four litter entries give the impact screen a pickup total of 4 to show once a goal is
        // picked.
        repeat(4) { backend.store.addLitter(owner.id, null, 51.5, -0.12, "litter") }
        val welcome = AppRun.next(AppRun.launch(), 900) as MainActivity
        welcome.findViewById<View>(R.id.gettingStartedButton).performClick()
        val onboarding = AppRun.next(welcome) as OnboardingActivity

        // Taps the third goal in the priority list (adapter position 2). The last check expects
        // this choice to be stored on the new user as JOIN_CLEANUP.
        onboarding.findViewById<RecyclerView>(R.id.recyclerViewPriority).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppRun.idle()
        val pickups = onboarding.findViewById<TextView>(R.id.txtOverallPickupValue)
        // runCatching swallows a timeout from await, so a miss fails on the assertEquals below
        // with the actual text in its message.
        runCatching { AppRun.await { pickups.text.toString().takeIf { it == "4" } } }
        assertEquals("4", pickups.text.toString())
        val story = "A school clears its river bank in a weekend"
        runCatching { AppRun.await { story.takeIf { it in AppRun.visibleTexts(onboarding) } } }
        // The list of visible texts is the failure message, so a miss shows what was on screen
        // instead.
        assertTrue(AppRun.visibleTexts(onboarding).toString(), story in AppRun.visibleTexts(onboarding))

        // Picks the first action, waits 500, then taps Start; the checks after Start expect a
        // logged-in anonymous user.
        onboarding.findViewById<View>(R.id.txtAction1).performClick()
        AppRun.idle(500)
        onboarding.findViewById<View>(R.id.btnStart).performClick()
        // await retries until Robolectric has recorded a started activity, which must be Home.
        assertEquals(HomeActivity::class.java.name, AppRun.await { shadowOf(onboarding).nextStartedActivity }.component!!.className)
        assertTrue(GarvoviaManager.appManager.isLogin)
        assertEquals("anonymous", getUserRoleTypeFromDB())
        // last() picks the newest user in the store's map, here the guest that Start created.
        assertEquals("JOIN_CLEANUP", backend.store.users.values.last().priority)
    }

    /** The terms screen as the Facebook sign-up opens it, once the new account is stored. */
    private fun termsAfterSignUp(): Activity {
        // Logs in first, so the terms screen acts on an account that is already stored.
        AppRun.logIn("greenpartner", "partner-pass")
        // The extra marks the screen as reached from the login flow. With it, agreeing leads on to
        // the share-location prompt.
        return AppRun.open(Intent(RuntimeEnvironment.getApplication(), TermsAgreementActivity::class.java)
            .putExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", true))
    }

    @Test
    fun agreeingToTheTermsWithoutLocationAsksToShareIt() {
        val terms = termsAfterSignUp()
        terms.findViewById<View>(R.id.btnAgreeTerms).performClick()
        // Agreeing must record that the terms update was shown before the screen moves on.
        assertTrue(GarvoviaManager.appManager.isTermsUpdateShownToUser)
        assertTrue(AppRun.next(terms) is ShareLocationActivity)
    }

    @Test
    fun sharingLocationStoresTheFixThenOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // GPS has to be enabled and given a fix before the screens open, so the app finds one once
        // permission is granted.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The device has a recent fix (without one the app keeps asking until one comes).
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The time is set to now so the fix counts as recent.
            latitude = 51.5; longitude = -0.12; accuracy = 5f; time = System.currentTimeMillis()
        })
        val terms = termsAfterSignUp()
        terms.findViewById<View>(R.id.btnAgreeTerms).performClick()
        val share = AppRun.next(terms) as ShareLocationActivity

        share.findViewById<View>(R.id.btnShareLocation).performClick()
        AppRun.idle()
        // The user allows both permissions in the system's dialog.
        val asked = shadowOf(share).lastRequestedPermission
        // Robolectric shows no permission dialog. The permissions are granted on the shadow
        // application so later checks pass, then the result callback is delivered by hand.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // One PERMISSION_GRANTED per requested permission, in the same order as the request.
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        assertEquals(HomeActivity::class.java.name, AppRun.await { shadowOf(share).nextStartedActivity }.component!!.className)
        // The stored location must equal the simulated fix, compared as a latitude and longitude
        // pair.
        assertEquals(51.5 to -0.12, getUserLocationFromDB()!!.let { it.latitude to it.longitude })
    }

    @Test
    fun allowOpensTheNotificationSettingsAndComingBackOpensTheCodeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val prompt = AppRun.open(Intent(app, NotificationPermissionActivity::class.java))
        prompt.findViewById<View>(R.id.btnAllowNotifications).performClick()
        // Allow must start the system's notification settings for this app's package; the intent
        // is only checked, not opened.
        val settings = shadowOf(prompt).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to app.packageName, settings.action to settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Back from the settings, with notifications on.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(prompt); callActivityOnResume(prompt) }
        // Pausing and resuming the prompt is what moves it on; opened() returns the activity it
        // then started.
        assertTrue(prompt.opened() is ChallengeCodeDecisionActivity)
    }

    @Test
    fun aGuestJoinsByCodeAndHomeSaysSoAnUnknownCodeIsRefused() {
        val decision = AppRun.open(Intent(RuntimeEnvironment.getApplication(), ChallengeCodeDecisionActivity::class.java))
        decision.findViewById<View>(R.id.btnEnterCode).performClick()
        val sheet = ChallengeScreens.sheet(R.id.edtChallengeCode)
        val code = sheet.findViewById<GarvoviaTextLayout>(R.id.edtChallengeCode)
        // The user count is kept so the test can show that a refused code creates no guest
        // account.
        val users = backend.store.users.size
        code.inputField.setText("zztop1")
        sheet.findViewById<View>(R.id.btnAction).performClick()
        val error = code.findViewById<TextView>(R.id.tvInputError)
        // The error shows the entered code upper-cased.
        assertEquals("No challenge has the code ZZTOP1", AppRun.await { error.text.toString().takeIf { it.isNotEmpty() } })
        // No guest user was added for the refused code.
        assertEquals(users, backend.store.users.size)

        code.inputField.setText("river12")
        sheet.findViewById<View>(R.id.btnAction).performClick()
        assertTrue(decision.opened() is HomeActivity)
        assertEquals("anonymous", getUserRoleTypeFromDB())
        // The guest created by the join is the newest user and must be among River Sweep's
        // members.
        assertTrue(backend.store.users.values.last().id in backend.challenge("River Sweep").members)
        // After the join, Home shows a sheet naming the joined challenge.
        val joined = ChallengeScreens.sheet(R.id.txtDescRegular)
        assertEquals("River Sweep", joined.findViewById<TextView>(R.id.txtDescRegular).text.toString())
    }
}
