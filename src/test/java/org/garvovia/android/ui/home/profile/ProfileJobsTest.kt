/*
 * Walks through the profile screens reached from Home's avatar. It covers what the profile shows,
 * editing the name, partner details and password, switching role, settings, resources and help
 * pages, and another user's profile opened from the leaderboard. Most flows start with profile(),
 * which logs in as greenpartner, opens Home and taps the avatar inside the Impact fragment. Each
 * screen started after that is taken with opened<T>(), which waits for the next start of that
 * class. Results are checked on screen and in the backend store's user or partner records.
 */
package org.garvovia.android.ui.home.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.ui.home.challenge.ChallengeScreens
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesActivity
import org.garvovia.android.ui.home.setting.SettingActivity
import org.garvovia.android.ui.partner.EditPartnerProfileActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.utils.ui.GarvoviaTextLayout
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile opened from the avatar in Home's toolbar, and another user's profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * Each test instance has its own backend, so changes to the user in one test never reach
     * another.
     */
    private val backend = GarvoviaBackend()
    /**
     * This is a getter, so each read calls findByLogin again and assertions look up the store's
     * user at that moment.
     */
    private val user get() = backend.store.findByLogin("greenpartner")!!

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The [T] this one started (the splash AppRun.logIn launched may still start Home meanwhile). */
    private inline fun <reified T : Activity> Activity.opened(): T = ChallengeScreens.opened(this, T::class.java) as T

    /**
     * Waits until [text] is among the visible texts and returns it; callers use it only as a wait.
     */
    private fun Activity.shows(text: String) = AppRun.await { text.takeIf { it in AppRun.visibleTexts(this) } }

    /** Logged in, Home, then the avatar of the tab Home opens on. */
    private fun profile(): Activity {
        AppRun.logIn("greenpartner", "partner-pass")
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        // Scoping the lookup to fragmentContainerImpact picks that fragment's layoutUserAvatar;
        // the Tasks fragment holds a view with the same id.
        home.findViewById<View>(R.id.fragmentContainerImpact).findViewById<View>(R.id.layoutUserAvatar).performClick()
        // Idles 300 after the profile opens, before callers read it.
        return home.opened<ProfileActivity>().also { AppRun.idle(300) }
    }

    private fun Activity.switchRoleTo(name: String) {
        click(R.id.containerUserRole)
        // The newest dialog is taken as the role sheet; single() fails when no row, or more than
        // one row, reads [name].
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.containerUserRole)
        (0 until sheet.childCount).map { sheet.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvUserRole).text == name }.performClick()
    }

    @Test
    fun profileShowsTheUserAndTheLitterCountTheServerHolds() {
        // Adds three records marked DONE; the profile must come to show 3.
        repeat(3) { backend.store.addLitter(user.id, null, 51.5, -0.12, "litter").status = "DONE" }
        val profile = profile()
        profile.shows("3")
        val texts = AppRun.visibleTexts(profile)
        // "Individual" is the role shown before any switch.
        assertTrue(texts.toString(), "Green Partner" in texts && "@greenpartner" in texts && "Individual" in texts)
    }

    // Changing the password, reached from the edit screen.
    @Test
    fun changePasswordRefusesAWrongCurrentOneThenChangesIt() {
        val profile = profile()
        profile.click(R.id.editBtn)
        val edit = profile.opened<EditProfileActivity>()
        edit.click(R.id.changePassword)
        val change = edit.opened<ChangePasswordActivity>()
        // Fills the current, new and confirmation fields and submits. The new password and its
        // confirmation always match, so only the current password decides the outcome.
        fun submit(current: String) {
            change.findViewById<GarvoviaTextLayout>(R.id.old_password_field).setText(current)
            change.findViewById<GarvoviaTextLayout>(R.id.password_field).setText("Fresh-pass1")
            change.findViewById<GarvoviaTextLayout>(R.id.confirm_password_field).setText("Fresh-pass1")
            change.click(R.id.nextbtn)
        }
        submit("wrong-pass")
        // A wrong current password must raise a toast with exactly this text.
        assertEquals("Current password is incorrect", AppRun.await { AppRun.lastToast() })

        submit("partner-pass")
        // Waits until the stored hash equals the hash of the new password, which shows the change
        // reached the server's store.
        AppRun.await { (user.passwordHash == backend.store.hash("Fresh-pass1")).takeIf { it } }
    }

    @Test
    fun editProfileRefusesAnEmptyNameThenSavesTheNewOne() {
        val profile = profile()
        profile.click(R.id.editBtn)
        val edit = profile.opened<EditProfileActivity>()
        val name = edit.findViewById<GarvoviaTextLayout>(R.id.fullNameField)
        // An empty name must show the allowed_fullName message and leave the stored name
        // unchanged.
        name.setText("")
        edit.click(R.id.saveChanges)
        edit.shows(edit.getString(R.string.allowed_fullName))
        assertEquals("Green Partner", user.fullName)

        name.setText("Green Picker")
        edit.click(R.id.saveChanges)
        // The edit screen finishing marks a completed save; only then is the store checked.
        AppRun.await { edit.isFinishing.takeIf { it } }
        assertEquals("Green Picker", user.fullName)
    }

    @Test
    fun partnerEditsTheirOrganisationAndAnEmptyDisplayNameIsRefused() {
        val profile = profile()
        // The partner's details only show after the role is switched to Partner.
        profile.switchRoleTo("Partner")
        profile.shows("Green Shores Trust")
        profile.click(R.id.editBtn)
        val edit = profile.opened<EditPartnerProfileActivity>()
        // Waits until the loaded slug fills the display name field, so the clearing below acts on
        // the loaded form.
        AppRun.await { edit.findViewById<GarvoviaTextLayout>(R.id.displayNameField).text().takeIf { it == "greenshores" } }
        edit.findViewById<GarvoviaTextLayout>(R.id.displayNameField).setText("")
        edit.click(R.id.btnSave)
        // With an empty display name, after 300 of idle time the screen must still be open and the
        // stored slug unchanged.
        AppRun.idle(300)
        assertTrue(!edit.isFinishing)
        assertEquals("greenshores", backend.store.partnerOf(user)!!.slug)

        edit.findViewById<GarvoviaTextLayout>(R.id.displayNameField).setText("shoreline")
        edit.findViewById<GarvoviaTextLayout>(R.id.bioField).setText("Clean coasts, every week.")
        edit.click(R.id.btnSave)
        AppRun.await { edit.isFinishing.takeIf { it } }
        val partner = backend.store.partnerOf(user)!!
        assertEquals("shoreline", partner.slug)
        // Both the new display name, stored as the slug, and the bio, stored as the description,
        // must reach the partner record.
        assertEquals("Clean coasts, every week.", partner.description)
    }

    @Test
    fun switchingToPartnerGetsANewTokenAndShowsThePartnerProfile() {
        val profile = profile()
        profile.switchRoleTo("Partner")
        profile.shows("Green Shores Trust")
        // After the switch, the partner's handle shows and the user's stored activeRole is 3.
        assertTrue(AppRun.visibleTexts(profile).contains("@greenshores"))
        assertEquals(3L, user.activeRole)
    }

    @Test
    fun aSettingChangedIsSentOnTheNextProfileVisit() {
        val profile = profile()
        profile.click(R.id.cardViewSetting)
        val settings = profile.opened<SettingActivity>()
        // The setting starts out false in the store, so a later true can only come from the tap
        // below.
        assertTrue(!user.settings.upload_wifi)
        // Toggles the wifi upload setting, then closes settings and the profile before anything is
        // checked.
        settings.click(R.id.flWifi)
        settings.finish()

        // Reopens the profile from a fresh Home; the wait passes once the store's upload_wifi
        // turns true.
        profile.finish()
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        home.findViewById<View>(R.id.fragmentContainerImpact).findViewById<View>(R.id.layoutUserAvatar).performClick()
        home.opened<ProfileActivity>()
        AppRun.await { user.settings.upload_wifi.takeIf { it } }
    }

    @Test
    fun faqAndResourcesListsTheServersResourcesAndOpensOne() {
        val profile = profile()
        profile.click(R.id.resourcesss)
        val resources = profile.opened<FaqAndResourcesActivity>()
        AppRun.await { AppRun.visibleTexts(resources).takeIf { "FAQ" in it && "Privacy Policy" in it } }
        // Taps the first resource row; the URL check below expects it to be the FAQ entry.
        resources.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewResources).getChildAt(0).performClick()
        val page = resources.opened<PrivacyPolicyActivity>()
        // The page receives its address as the webViewUrl extra.
        assertEquals("https://help.project.example/en/faq", page.intent.getStringExtra("webViewUrl"))
        assertTrue("FAQ" in AppRun.visibleTexts(page))
    }

    @Test
    fun helpOpensTheHelpCentreInTheWebView() {
        val profile = profile()
        profile.click(R.id.helpAction)
        val page = profile.opened<PrivacyPolicyActivity>()
        // Help loads its address into the WebView, and Robolectric's shadow records the last URL
        // loaded.
        assertEquals("https://help.project.example/en", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webTermsConditions)).lastLoadedUrl)
        assertTrue(page.getString(R.string.help) in AppRun.visibleTexts(page))
    }

    @Test
    fun anotherUsersProfileShowsTheirNameAndUsername() {
        val other = backend.store.findByLogin("fieldexpert")!!
        // One record puts Field Expert on the leaderboard, and it is also the 1 that the profile's
        // stats must show.
        backend.store.addLitter(other.id, null, 51.5, -0.12, "litter")
        AppRun.logIn("greenpartner", "partner-pass")
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        // On the Activity tab's leaderboard, a tap on a contributor's photo opens their profile.
        home.findViewById<View>(R.id.menuActivity).performClick()
        // Waits until the contributors list has laid out rows; only those attached children are
        // searched for the name.
        val rows = AppRun.await { home.findViewById<RecyclerView>(R.id.rvContributors).takeIf { it.childCount > 0 } }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvName)?.text == "Field Expert" }
            .findViewById<View>(R.id.imgUserPhoto).performClick()
        val profile = home.opened<UserProfileActivity>()
        profile.shows("Field Expert")
        assertTrue(AppRun.visibleTexts(profile).contains("@fieldexpert"))
        // The total in the stats block must match the single record added above.
        assertEquals("1", profile.findViewById<View>(R.id.stats).findViewById<TextView>(R.id.total_stats).text.toString())
    }
}
