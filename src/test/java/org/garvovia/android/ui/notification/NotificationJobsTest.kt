/*
 * Runs the app's notification flows under Robolectric against a backend that each test starts,
 * seeds through its store and stops afterwards, then checks both the screens and the records the
 * backend kept. Helpers follow the real navigation: logIn, then the launch that leads to
 * HomeActivity, then the profile and its bell to reach NotificationListingActivity, each step
 * taking the screen the previous one started. Rows and the notification dialog are found by view
 * id and by the fragment tag the dialog is shown under. Waits go through AppRun.await, and every
 * block given to it returns null until the awaited state appears.
 */
package org.garvovia.android.ui.notification

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.firebase.GarvoviaMessagingService
import org.garvovia.android.ui.camera.CameraActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challengesTab
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tapText
import org.garvovia.android.ui.home.profile.ProfileActivity
import org.garvovia.android.ui.home.profile.tasks.TasksActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.getDirectoryForSavingNotificationImages
import org.garvovia.backend.GarvoviaBackend
import org.garvovia.backend.addNotification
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

/** Push messages, this device's registration and permissions, the notification dialog and lists. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    /**
     * One backend per test instance; JUnit creates a new instance for each test, so records seeded
     * in one test never reach another.
     */
    private val backend = GarvoviaBackend()
    /**
     * Set in pointAtBackend; the share test appends "media/..." to it directly, so it must end
     * with a slash for the photo URL to be a path on this backend.
     */
    private lateinit var baseUrl: String
    /**
     * Getters rather than stored values, so each read sees the current application and re-reads
     * the store.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The seeded user that logIn signs in as; the !! fails the test at once if the store has no
     * such login.
     */
    private val me get() = backend.store.findByLogin("greenpartner")!!

    /**
     * Runs before any screen is launched, so the app's requests go to this test's backend and not
     * an earlier one.
     */
    @Before
    fun pointAtBackend() {
        baseUrl = backend.start(0)
        AppRun.pointAppAt(baseUrl)
    }

    /**
     * Runs even when a test fails, so screens are closed and the backend stopped before the next
     * test starts its own.
     */
    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /** Logs in; the splash that logging in used routes on its own, and what it starts is set aside. */
    private fun logIn() = AppRun.logIn("greenpartner", "partner-pass")

    /**
     * Launching after logging in must land on HomeActivity, or the cast fails the test.
     */
    private fun home(): HomeActivity {
        logIn()
        return AppRun.next(AppRun.launch()) as HomeActivity
    }

    /** Home, the avatar on the community screen, then the bell on the profile. */
    private fun myNotifications(): Activity {
        val home = home()
        home.findViewById<View>(R.id.fragmentContainerImpact).findViewById<View>(R.id.layoutUserAvatar).performClick()
        val profile = AppRun.next(home) as ProfileActivity
        // The bell is awaited until it exists and is shown, rather than clicked as soon as the
        // profile starts.
        AppRun.await { profile.findViewById<View>(R.id.notifications)?.takeIf { it.isShown } }.performClick()
        return AppRun.next(profile) as NotificationListingActivity
    }

    /**
     * Gives null until the fragment tagged NOTIFICATION_DIALOG is added and has built its dialog,
     * so callers get a dialog that exists.
     */
    private fun dialogOf(activity: FragmentActivity): Dialog = AppRun.await {
        (activity.supportFragmentManager.findFragmentByTag("NOTIFICATION_DIALOG") as? DialogFragment)?.dialog
    }

    /**
     * A missing id makes the .text call throw instead of giving empty text.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun rows(list: Activity) = list.findViewById<RecyclerView>(R.id.recyclerViewNotifications)

    /**
     * Only rows attached as children are searched, so the row must be laid out on screen; single
     * fails on no match or on two rows with the same title.
     */
    private fun tapRow(list: Activity, title: String) {
        val recycler = rows(list)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvNotificationTitle).text == title }.performClick()
    }

    @Test
    fun pushMessageShowsInTheTrayAndItsTapOpensHomeWithTheNotification() {
        logIn()
        val service = Robolectric.buildService(GarvoviaMessagingService::class.java).create().get()
        val tray = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A data message with no "payload" entry comes first and must leave the tray empty, so the
        // single() below counts only the real message.
        service.onMessageReceived(RemoteMessage.Builder("garvovia").addData("other", "no payload").build())
        assertTrue(tray.allNotifications.isEmpty())

        // createdAt is the current time in milliseconds, written as a string inside the JSON;
        // contextValue 3 goes with a context key the dialog does not act on.
        val payload = """{"title":"A new kind of news","body":"Read all about it","createdAt":"${System.currentTimeMillis()}",
            "payload":{"name":"Garvovia Team","contextKey":"SOMETHING_NEW","contextValue":3}}"""
        service.onMessageReceived(RemoteMessage.Builder("garvovia").addData("payload", payload).build())
        val posted = tray.allNotifications.single()
        assertEquals("A new kind of news", shadowOf(posted).contentTitle)

        // The intent saved in the notification's PendingIntent is opened, as a tap on the tray
        // entry would; the screen it reaches must then lead on to HomeActivity.
        val splash = AppRun.open(shadowOf(posted.contentIntent).savedIntent)
        val home = AppRun.next(splash) as HomeActivity
        val dialog = dialogOf(home)
        assertEquals("A new kind of news", dialog.text(R.id.txtHeading))
        assertEquals("Read all about it", dialog.text(R.id.txtDesc))
        assertEquals("Garvovia Team", dialog.text(R.id.txtUsername))
        // A type this app does not know offers nothing to open, and there is no photo to share.
        assertFalse(dialog.findViewById<View>(R.id.btnSubmit).isShown)
        assertFalse(dialog.findViewById<View>(R.id.btnShare).isShown)
    }

    @Test
    fun homeRegistersThisDevicesPushTokenForTheUser() {
        home()
        // The token reads as empty until registration has run, so it is taken only once non-empty.
        val token = AppRun.await { GarvoviaManager.appManager.currentFirebaseToken.takeIf { it.isNotEmpty() } }
        // The registered token must be the one FirebaseMessaging hands out in this run.
        assertEquals(FirebaseMessaging.getInstance().token.result, token)
        // single: exactly one device record, holding this token and belonging to the logged-in
        // user.
        val device = backend.store.devices.single()
        assertEquals(token, device.deviceId)
        assertEquals(me.id, device.userId)
        // The !! fails if no model was sent; only its ending is compared.
        assertTrue(device.deviceModel!!.endsWith("#0123456789abcdef"))
    }

    @Test
    fun offlineHomeRegistersNothingAndKeepsNoToken() {
        logIn()
        // The active network is cleared after logging in, so only the launch of home runs offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertTrue(AppRun.next(AppRun.launch()) is HomeActivity)
        // A second of idling gives any registration time to reach the backend before the store is
        // checked.
        AppRun.idle(1000)
        assertTrue(backend.store.devices.isEmpty())
        // With nothing registered the token stays the empty string.
        assertEquals("", GarvoviaManager.appManager.currentFirebaseToken)
    }

    @Test
    fun openingTheCameraWithItsGrantsReportsThemOnce() {
        // Camera and fine location are granted before home starts; gallery is not, so it must be
        // reported as false.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val home = home()
        // This user's device record is awaited first, because the permission report updates that
        // record.
        val device = AppRun.await { backend.store.devices.singleOrNull { it.userId == me.id } }
        home.findViewById<View>(R.id.fab_camera).performClick()
        val camera = AppRun.next(home) as CameraActivity
        // The report comes after the camera opens, so its map is awaited until non-empty before
        // being compared.
        AppRun.await { device.permissions.takeIf { it.isNotEmpty() } }
        assertEquals(mapOf("location" to true, "gallery" to false, "camera" to true, "notifications" to true), device.permissions)

        // The same grants again are not sent again.
        val sentAt = device.updatedAt
        camera.finish()
        home.findViewById<View>(R.id.fab_camera).performClick()
        // The second camera screen is taken so it has started before the idle and the comparison.
        AppRun.next(home)
        AppRun.idle(500)
        assertEquals(sentAt, device.updatedAt)
    }

    @Test
    fun notificationDialogSharesItsPhotoAndOpensWhatItIsAbout() {
        // The photo bytes are served from the backend's media store, so sharing can fetch and save
        // them.
        backend.store.media["bottles.png"] = byteArrayOf(1, 2, 3, 4)
        // A to-do notification with no photo, whose button must open TasksActivity.
        backend.store.addNotification("Tasks for you", "Three places to research", userId = me.id,
            contextKey = "RESEARCH_PLACE_LIST_TODO")
        // A challenge notification with contextValue 7 and a photo URL on this backend, the one
        // that is shared below.
        backend.store.addNotification("Your challenge grew", "Ten new pickers joined", userId = me.id,
            contextKey = "VIEW_CHALLENGE", contextValue = 7, name = "Green Partner", photo = "${baseUrl}media/bottles.png")
        // Something on the device that can share.
        val shareTarget = ComponentName("share.target", "share.target.Share")
        // An activity with a default-category ACTION_CHOOSER filter is registered, so the chooser
        // intent has something to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(shareTarget)
        shadowOf(app.packageManager).addIntentFilterForActivity(shareTarget,
            IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val list = myNotifications() as FragmentActivity
        // Both rows must be laid out before tapRow searches the children.
        AppRun.await { rows(list).childCount.takeIf { it == 2 } }

        tapRow(list, "Your challenge grew")
        val dialog = dialogOf(list)
        assertEquals("Ten new pickers joined", dialog.text(R.id.txtDesc))
        dialog.findViewById<View>(R.id.btnShare).performClick()
        // The chooser start is awaited rather than read once right after the click.
        val chooser = AppRun.await { shadowOf(list).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The photo must be saved under the notification image directory with the file name it has
        // in the URL, byte for byte.
        val saved = File(getDirectoryForSavingNotificationImages(), "bottles.png")
        assertEquals(listOf<Byte>(1, 2, 3, 4), saved.readBytes().toList())
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("org.garvovia.android.fileprovider", stream.authority)

        // The same dialog's submit button; with VIEW_CHALLENGE it must open
        // ChallengeDetailActivity carrying contextValue 7 as the challenge id.
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        val challenge = shadowOf(list).nextStartedActivity
        assertEquals(ChallengeDetailActivity::class.java.name, challenge.component!!.className)
        assertEquals(7, challenge.getIntExtra("EXTRA_CHALLENGE_ID", 0))

        // Tapping the other row shows the dialog again, now for the to-do notification.
        tapRow(list, "Tasks for you")
        dialogOf(list).findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(TasksActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun myNotificationsListNewestFirstAndTheNextPageComesOnScroll() {
        (1..13).forEach { backend.store.addNotification("Litter picked $it", "Bag $it filled", userId = me.id) }
        // The same kind of record for another user id, which must never show in this user's list.
        backend.store.addNotification("Not for me", "Someone else's news", userId = me.id + 100)
        val list = myNotifications()
        // Twelve of the thirteen arrive first, so the first page holds twelve, and the newest,
        // number 13, is on screen.
        AppRun.await { rows(list).adapter!!.itemCount.takeIf { it == 12 } }
        assertTrue("Litter picked 13" in AppRun.visibleTexts(list))

        // One large scroll reaches the bottom, which must load the next page and bring the count
        // to 13.
        rows(list).scrollBy(0, 100_000)
        AppRun.await { rows(list).adapter!!.itemCount.takeIf { it == 13 } }
        // The scroll is repeated inside the wait until the oldest row, number 1, is laid out and
        // visible.
        val texts = AppRun.await {
            rows(list).scrollBy(0, 100_000)
            AppRun.visibleTexts(list).takeIf { "Litter picked 1" in it }
        }
        // The visible texts go in the failure message so a miss shows what was on screen.
        assertTrue(texts.toString(), "Bag 1 filled" in texts)
        assertFalse("Not for me" in texts)
    }

    @Test
    fun aChallengesBellListsOnlyThatChallengeAndAnEmptyOneSaysSo() {
        // Found by name among the seeded challenges; single fails if the seed has none or several.
        // Its members map is changed before any screen loads it.
        val river = backend.store.challenges.values.single { it.name == "River Sweep" }.apply { members[1] = false }
        backend.store.addNotification("Goal reached", "The challenge hit 1000 pieces", challengeId = river.id,
            contextKey = "VIEW_CHALLENGE", contextValue = river.id)
        // News for a different challenge id, which River Sweep's list must leave out.
        backend.store.addNotification("Other challenge news", "Not this one", challengeId = river.id + 1000)
        val home = home().challengesTab()
        // The challenge's page, from its card and preview, then its bell.
        home.tapText("River Sweep")
        // The card opens a sliding preview, and its participate button leads to the challenge's
        // detail.
        home.findViewById<View>(R.id.slidingLayerforChallenge).findViewById<View>(R.id.button_participate).performClick()
        val detail = home.opened() as ChallengeDetailActivity
        detail.findViewById<View>(R.id.imageView_notifications).performClick()
        val list = AppRun.next(detail) as NotificationListingActivity
        // Exactly one row may appear, since the other challenge's news is filtered out.
        AppRun.await { rows(list).childCount.takeIf { it == 1 } }
        assertTrue("Goal reached" in AppRun.visibleTexts(list))
        // A challenge's notification opens with nothing to act on.
        tapRow(list, "Goal reached")
        assertFalse(dialogOf(list).findViewById<View>(R.id.btnSubmit).isShown)

        // A challenge without notifications, opened as its bell opens it.
        NotificationListingActivity.startActivity(home, false, river.id + 2000)
        val empty = AppRun.next(home) as NotificationListingActivity
        // The empty-state text is awaited first, then the adapter must hold no items at all.
        AppRun.await { "No notifications yet".takeIf { it in AppRun.visibleTexts(empty) } }
        assertEquals(0, rows(empty).adapter!!.itemCount)
    }
}
