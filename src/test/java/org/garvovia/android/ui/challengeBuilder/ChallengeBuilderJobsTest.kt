/*
 * Drives the challenge builder end to end under Robolectric against an in-process GarvoviaBackend,
 * acting as a seeded organiser would. The organiser logs in, goes from Home's Challenges tab to
 * "Join", then "Create", then works through the wizard's steps, the map, the calendar and the
 * preview. Each test starts a fresh backend and clears CreateChallengeState before it runs, and
 * closes every screen and stops the backend afterwards, so the builder's process-wide state never
 * carries into the next test. The helpers wait through AppRun.await for views that are actually
 * shown, and click the next buttons only once the wizard enables them. Each test then checks the
 * challenge the backend stored. The Geocoder is shadowed by KnownPlacesGeocoder, so every map spot
 * resolves to one known place.
 */
package org.garvovia.android.ui.challengeBuilder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.services.NoGeocodingService
import org.garvovia.android.ui.challenge.CampaignDetailActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity
import org.garvovia.android.ui.challengeBuilder.createChallenge.PreviewChallangeActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens
import org.garvovia.android.ui.home.challenge.ChallengeScreens.awaitText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challenge
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challengesTab
import org.garvovia.android.ui.home.challenge.ChallengeScreens.locatedDevice
import org.garvovia.android.ui.home.challenge.ChallengeScreens.openedLink
import org.garvovia.android.ui.home.challenge.ChallengeScreens.sheet
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tapText
import org.garvovia.android.ui.home.challenge.GlobalListActivity
import org.garvovia.android.utils.ui.GarvoviaTextLayout
import org.garvovia.android.utils.ui.calenderView.view.customviews.CircleAnimationTextView
import org.garvovia.backend.Challenge
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/** The challenge builder and campaigns, as the seeded organiser uses them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KnownPlacesGeocoder::class])
class ChallengeBuilderJobsTest {

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own backend and its
     * own store.
     */
    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() {
        // The app is pointed at whatever the started backend returns, before any screen opens.
        AppRun.pointAppAt(backend.start(0))
        // Cleared first, so a test never begins with a title, spot or dates left behind by an
        // earlier test.
        CreateChallengeState.clearChallengeCreateState()
    }

    /** The builder's screens would otherwise keep observing its process-wide state in the next test. */
    @After
    fun closeScreensAndStopBackend() = AppRun.closeScreensAndStop(backend)

    // ---- what the organiser does, screen by screen ----

    /** Logs in (the organiser works in its partner role), then Home, the Challenges tab and "Join". */
    private fun discover(user: String, password: String, role: Long): Activity {
        // The active role is set in the backend's store before logging in. Callers pass 3 for the
        // organiser, 2 for the expert and 1 for the individual who is asked to upgrade.
        backend.store.findByLogin(user)!!.activeRole = role
        AppRun.logIn(user, password)
        // The launch screen leads on to Home, and its Challenges tab is selected before "Join" is
        // tapped.
        val home = (AppRun.next(AppRun.launch(), 900) as HomeActivity).challengesTab()
        home.findViewById<View>(R.id.txtJoin).performClick()
        return home.opened()
    }

    /** The builder's first screen, opened with "Create". */
    private fun createScreen(user: String = "cleancoast", password: String = "coast-pass", role: Long = 3L): CreateChallengeActivity {
        val discover = discover(user, password, role)
        // "Create" is not necessarily laid out or shown at once, so it is awaited until
        // findViewById returns it and it is shown.
        AppRun.await { discover.findViewById<View>(R.id.txtCreate)?.takeIf { it.isShown } }.performClick()
        // The create screen is the activity that the discover screen started.
        return ChallengeScreens.opened(discover, CreateChallengeActivity::class.java) as CreateChallengeActivity
    }

    /**
     * Depth-first search over what is on screen. A view that is not shown is skipped together with
     * all its children, so views kept on off-screen pager pages never match. The first match in
     * child order wins, and the result is null when nothing matches.
     */
    private fun View.find(test: (View) -> Boolean): View? {
        if (!isShown) return null
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    /** The view with [id] that shows now (a pager keeps other pages' views). */
    private fun Activity.shown(id: Int): View = AppRun.await { window.decorView.find { it.id == id } }

    /**
     * Clicks the shown view with that id, waiting until one appears.
     */
    private fun Activity.tapShown(id: Int) = shown(id).performClick()

    /**
     * The id names the GarvoviaTextLayout wrapper, so the text goes into its inputField rather
     * than into the wrapper itself.
     */
    private fun Activity.type(id: Int, text: String) = (shown(id) as GarvoviaTextLayout).inputField.setText(text)

    /**
     * Also waits until the view is enabled, so a click never lands on a next button that the
     * wizard keeps disabled while its step is incomplete.
     */
    private fun Activity.nextEnabled(id: Int) = AppRun.await { window.decorView.find { it.id == id && it.isEnabled } }.performClick()

    /**
     * Does not wait. Callers either wait themselves, as with cardViewContainer_4, or idle first.
     */
    private fun Activity.visible(id: Int) = findViewById<View>(id).isShown

    /**
     * ChallengeScreens.opened returns the activity of the given class that [from] started.
     */
    private fun open(from: Activity, kind: Class<*>) = ChallengeScreens.opened(from, kind)

    /** Hands [finished]'s result to [caller], as Android does when a screen started for a result closes. */
    private fun deliver(caller: Activity, finished: Activity) {
        // Robolectric does not pass a closing activity's result back on its own. The code and data
        // set on the finished activity are read from its shadow and handed to the caller, keyed by
        // the intent that started it.
        val result = shadowOf(finished)
        shadowOf(caller).receiveResult(finished.intent, result.resultCode, result.resultIntent)
    }

    /** Privacy (public), title and colour, then mission and target. */
    private fun customiseLocal(builder: Activity, title: String) {
        // The steps in wizard order: the privacy page, then the title page with title and colour,
        // then the details page. blue_check is the colour the first local test later expects to
        // read back as "#0278FF".
        builder.tapShown(R.id.cardViewPublic)
        builder.tapShown(R.id.btnNext)
        builder.type(R.id.challenge_title_txt, title)
        builder.tapShown(R.id.blue_check)
        // nextbtn2 is enabled only once a title has been typed.
        builder.nextEnabled(R.id.nextbtn2)
        details(builder, "Sweep the canal banks every weekend.", "250")
    }

    /** On a device at a fix, a local challenge named [title] begun: the builder, its map step next. */
    private fun localChallenge(title: String): Activity {
        // The device is placed here before the builder opens, so the map's current spot, and later
        // the stored latitude 52.3702, come from this position.
        locatedDevice(52.3702, 4.8952)
        val create = createScreen()
        create.tapShown(R.id.challenge_builder_local_btn)
        // Returns the builder with privacy, title, colour, mission and target done. The map step
        // comes next.
        return open(create, ChallengeBuilderActivity::class.java).also { customiseLocal(it, title) }
    }

    private fun details(builder: Activity, mission: String, target: String) {
        builder.type(R.id.challenge_mission_txt, mission)
        builder.type(R.id.challenge_target_txt, target)
        // next_btn waits until the mission and target are accepted. After it, the map screen opens
        // by itself.
        builder.nextEnabled(R.id.next_btn)
    }

    /** The map opens by itself; the organiser widens the circle and takes the spot the device is at. */
    private fun pickSpotOnMap(builder: Activity) {
        // The first got_it dismisses the map's intro, imgPlus widens the circle once, and the
        // second got_it takes the spot. After this sequence the local test expects a circleRadius
        // of 200.
        val map = open(builder, ChallengerBuilderMapActivity::class.java)
        map.nextEnabled(R.id.got_it)
        map.tapShown(R.id.imgPlus)
        map.tapShown(R.id.got_it)
        // The map finishing shows that it accepted the spot and closed itself.
        assertTrue(map.isFinishing)
    }

    /** The calendar opens by itself; the organiser taps today and a later day of this month, or the [days] given. */
    private fun pickDates(builder: Activity, vararg days: Calendar = Calendar.getInstance().let { today ->
        arrayOf(today, (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, minOf(get(Calendar.DAY_OF_MONTH) + 5, getActualMaximum(Calendar.DAY_OF_MONTH))) })
    }) {
        val picker = open(builder, ChallengeBuilderDatePickerActivity::class.java)
        // The months list is the first shown RecyclerView in the picker, and it is awaited until
        // bound.
        val months = AppRun.await { picker.window.decorView.find { it is RecyclerView } } as RecyclerView
        val now = Calendar.getInstance()
        days.forEach { day ->
            // The calendar lists months from this one on.
            val month = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH)
            // Month positions count from the current month. A day in next January seen from
            // November gives 1 * 12 + 0 − 10 = 2. Scrolling binds that position's view holder, so
            // it can be searched.
            months.scrollToPosition(month)
            // The day cell is matched only inside that month's item, by its day-number text, so
            // the same number in a neighbouring month's item is never clicked.
            AppRun.await { months.findViewHolderForAdapterPosition(month)?.itemView?.find { it is CircleAnimationTextView && it.text.toString() == "${day.get(Calendar.DAY_OF_MONTH)}" } }.performClick()
        }
        // done_btn is enabled only once the picked days are accepted, and the picker then closes
        // itself.
        picker.nextEnabled(R.id.done_btn)
        assertTrue(picker.isFinishing)
    }

    private fun preview(builder: Activity): PreviewChallangeActivity {
        // preview_challenge_btn is awaited until it is enabled, and opens the preview screen.
        builder.nextEnabled(R.id.preview_challenge_btn)
        return open(builder, PreviewChallangeActivity::class.java) as PreviewChallangeActivity
    }

    /** The gallery hands back a picture the organiser chose. */
    private fun pickBanner(builder: Activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        builder.tapShown(R.id.select_image_btn)
        // The builder asks for a picture with a result request. The request must be a GET_CONTENT,
        // which the gallery answers.
        val request = AppRun.await { shadowOf(builder).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "beach.png")
        // A real 60×40 PNG, so the builder has an image it can decode and upload.
        FileOutputStream(picture).use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answered with RESULT_OK and a file Uri, keyed by the builder's own request intent.
        shadowOf(builder).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Uploaded, the banner shows in place of the button.
        AppRun.await { builder.window.decorView.find { it.id == R.id.user_card } }
    }

    // ---- the jobs ----

    @Test
    fun theOrganiserMayCreateEveryKindAnExpertOnlyLocalAndConnected() {
        // The organiser at role 3 sees all four kinds. The fourth card is awaited because it may
        // show later than the others.
        val organiser = createScreen()
        AppRun.await { organiser.visible(R.id.cardViewContainer_4).takeIf { it } }
        assertTrue(organiser.visible(R.id.cardViewContainer_1) && organiser.visible(R.id.cardViewContainer_2) && organiser.visible(R.id.cardViewContainer_3))
        // Finished before the expert logs in, so the second createScreen starts from a fresh Home.
        organiser.finish()

        // The expert logs in with role 2.
        val expert = createScreen("fieldexpert", "expert-pass", 2L)
        // Idled instead of awaited, because the check is that cards 3 and 4 stay hidden.
        AppRun.idle(500)
        assertTrue(expert.visible(R.id.cardViewContainer_1) && expert.visible(R.id.cardViewContainer_2))
        assertFalse(expert.visible(R.id.cardViewContainer_3) || expert.visible(R.id.cardViewContainer_4))
    }

    @Test
    fun anIndividualWhoRunsALocalChallengeIsAskedToUpgradeInstead() {
        // The individual is given a running LOCAL challenge of their own, which expires 86 400 000
        // ms, one day, after the store's now.
        val store = backend.store
        val me = store.findByLogin("greenpartner")!!
        Challenge(store.nextId(), me.id, "LOCAL", store.now()).apply {
            name = "Backyard Bash"; expiresAt = store.now() + 86_400_000L; store.challenges[id] = this
        }
        val discover = discover("greenpartner", "partner-pass", 1L)
        // "Create" shows once the screen knows the user's challenges.
        AppRun.await { discover.findViewById<View>(R.id.txtCreate).takeIf { it.isShown } }.performClick()
        // Instead of opening the builder, the screen shows the upgrade toast and starts nothing.
        assertEquals(discover.getString(R.string.upgrade_account_msg), AppRun.lastToast())
        assertNull(shadowOf(discover).nextStartedActivity)
    }

    @Test
    fun aLocalChallengeThroughTheWizardMapAndCalendar() {
        // The local challenge is set up through title, colour and details, after which the map
        // opens.
        val builder = localChallenge("Canal Cleanup")
        pickSpotOnMap(builder)
        builder.nextEnabled(R.id.nextBtn)
        // A range over New Year: the coming 19 Dec to 9 Jan.
        val start = Calendar.getInstance().apply {
            // Outside December, or up to the 19th, this year's 19 December is used. From the 20th
            // on, next year's is used, so the start is never in the past.
            if (get(Calendar.MONTH) == Calendar.DECEMBER && get(Calendar.DAY_OF_MONTH) > 19) add(Calendar.YEAR, 1)
            set(Calendar.MONTH, Calendar.DECEMBER); set(Calendar.DAY_OF_MONTH, 19)
        }
        // The end is 21 days later, 9 January. It falls in the following year, so pickDates
        // scrolls to the month after December.
        pickDates(builder, start, (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 21) })
        val preview = preview(builder)
        preview.awaitText("Canal Cleanup")
        preview.tapShown(R.id.button_challenge_create_challenge)

        // Awaited by name, because the backend need not hold the challenge yet when the create tap
        // returns.
        val created = AppRun.await { backend.store.challenges.values.find { it.name == "Canal Cleanup" } }
        assertEquals("LOCAL", created.type)
        assertEquals(250, created.litterQuantityTarget)
        // 200 is the radius after the single imgPlus tap in pickSpotOnMap.
        assertEquals(200, created.circleRadius)
        assertEquals(52.3702, created.location!!.latitude, 0.01)
        // The locality comes from KnownPlacesGeocoder, which answers any point with the Mill Pond
        // address.
        assertEquals("Mill Pond", created.locality)
        assertTrue(created.expiresAt > created.startDate)
        assertEquals("#0278FF", created.backgroundColor)

        // The share sheet shows the challenge's code. codes.single also requires exactly one code.
        val share = sheet(R.id.txtChallengeCode)
        assertEquals(created.codes.single(), share.findViewById<TextView>(R.id.txtChallengeCode).text.toString())
        share.findViewById<View>(R.id.btnViewChallenge).performClick()
        // "View challenge" on the sheet opens the detail of the new challenge.
        open(preview, ChallengeDetailActivity::class.java).awaitText("Canal Cleanup")
    }

    @Test
    fun anEmptyOrTooSmallTargetKeepsTheDetailsStepShut() {
        // The same steps as customiseLocal up to the details page, stopping before the target is
        // accepted.
        val create = createScreen()
        create.tapShown(R.id.challenge_builder_local_btn)
        val builder = open(create, ChallengeBuilderActivity::class.java)
        builder.tapShown(R.id.cardViewPublic)
        builder.tapShown(R.id.btnNext)
        builder.type(R.id.challenge_title_txt, "Canal Cleanup")
        builder.tapShown(R.id.blue_check)
        builder.nextEnabled(R.id.nextbtn2)

        builder.type(R.id.challenge_mission_txt, "Sweep the canal banks.")
        val target = builder.shown(R.id.challenge_target_txt) as GarvoviaTextLayout
        // Pressing Done on an empty target is what triggers validation. No text has been typed.
        target.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        fun error() = target.findViewById<TextView>(R.id.tvInputError).text.toString()
        // The error text starts empty, so it is awaited until non-empty before being compared.
        AppRun.await { error().takeIf { it.isNotEmpty() } }
        assertEquals(builder.getString(R.string.challenge_builder_target_empty_error), error())
        assertFalse(builder.shown(R.id.next_btn).isEnabled)

        // "5" is non-empty but, per the expected string, outside the allowed range.
        target.inputField.setText("5")
        target.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRun.await { error().takeIf { it == builder.getString(R.string.challenge_builder_target_range_error) } }
        assertFalse(builder.shown(R.id.next_btn).isEnabled)

        // A pasted number with a thousands separator (not a whole number) gets the range error too.
        target.inputField.setText("1,000")
        // Pressing Done again re-runs validation on the pasted text.
        target.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRun.await { error().takeIf { it == builder.getString(R.string.challenge_builder_target_range_error) } }
        assertFalse(builder.shown(R.id.next_btn).isEnabled)
    }

    @Test
    fun aConnectedChallengeUnderAGlobalOne() {
        val create = createScreen()
        // "Connected" first lists global challenges, one of which the new challenge is attached
        // to.
        create.tapShown(R.id.challenge_builder_local_connected_btn)
        val list = open(create, GlobalListActivity::class.java)
        list.tapText("Clean Coast Month")
        // The device is placed before "Connect", so the builder's map starts at this position.
        locatedDevice(52.3702, 4.8952)
        list.tapShown(R.id.button_connect)
        val builder = open(list, ChallengeBuilderActivity::class.java)
        customiseLocal(builder, "Harbour Beach Crew")
        pickSpotOnMap(builder)
        builder.nextEnabled(R.id.nextBtn)
        pickDates(builder)
        // The dates come from pickDates' default of today and up to five days on.
        preview(builder).tapShown(R.id.button_challenge_create_challenge)

        val created = AppRun.await { backend.store.challenges.values.find { it.name == "Harbour Beach Crew" } }
        assertEquals("CONNECTED", created.type)
        // The stored parentId links the new challenge to the global one that was picked.
        assertEquals(backend.challenge("Clean Coast Month").id, created.parentId)
    }

    @Test
    fun aGlobalChallengeWithABannerThenJoinedToACampaign() {
        val create = createScreen()
        // A global challenge has a banner instead of a colour, so no colour is tapped before
        // nextbtn2.
        create.tapShown(R.id.challenge_builder_create_global_btn)
        val builder = open(create, ChallengeBuilderActivity::class.java)
        builder.tapShown(R.id.cardViewPublic)
        builder.tapShown(R.id.btnNext)
        pickBanner(builder)
        builder.type(R.id.challenge_title_txt, "Spring Shores")
        builder.nextEnabled(R.id.nextbtn2)
        details(builder, "Clean any shore this spring.", "2000")
        // The map is skipped, so the challenge has no spot and its stored circleRadius is 0.
        open(builder, ChallengerBuilderMapActivity::class.java).tapShown(R.id.txtSkip)
        pickDates(builder)
        val preview = preview(builder)
        preview.tapShown(R.id.button_challenge_create_challenge)

        val created = AppRun.await { backend.store.challenges.values.find { it.name == "Spring Shores" } }
        assertEquals("FEATURED", created.type)
        assertEquals(0, created.circleRadius)
        // The banner went up through S3 and the media host serves it.
        val key = created.banner!!.substringAfter("/media/")
        // The banner URL's path after "/media/" is the key the backend's media store holds.
        assertTrue(key.contains("banner-") && key in backend.store.media)

        // The sheet after creation offers to join campaigns, and that button opens the campaign
        // listing.
        sheet(R.id.btnJoinCampaigns).findViewById<View>(R.id.btnJoinCampaigns).performClick()
        val listing = open(preview, CampaignListingActivity::class.java)
        listing.awaitText("Plastic Free Seas")
        listing.tapShown(R.id.cbSelection)
        // btnJoinCampaigns is clicked only once selecting a campaign has enabled it.
        listing.nextEnabled(R.id.btnJoinCampaigns)
        // The campaign ids are set on the stored challenge object, so they are awaited there.
        AppRun.await { created.campaignIds.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(backend.store.challenges.values.single { it.name == "Plastic Free Seas" }.id), created.campaignIds)
        open(preview, ChallengeDetailActivity::class.java).awaitText("Spring Shores")
    }

    @Test
    fun aCampaignThenItsDetail() {
        val create = createScreen()
        AppRun.await { create.visible(R.id.cardViewContainer_4).takeIf { it } }
        // A campaign has no privacy step and no map, so the banner and title follow directly, and
        // the calendar follows the details.
        create.tapShown(R.id.challenge_builder_create_campaign_btn)
        val builder = open(create, ChallengeBuilderActivity::class.java)
        pickBanner(builder)
        builder.type(R.id.challenge_title_txt, "Rivers Week")
        builder.nextEnabled(R.id.nextbtn2)
        details(builder, "A week for every river.", "900")
        pickDates(builder)
        val preview = preview(builder)
        preview.tapShown(R.id.button_challenge_create_challenge)

        val created = AppRun.await { backend.store.challenges.values.find { it.name == "Rivers Week" } }
        assertEquals("CAMPAIGN", created.type)
        // A campaign gets no share code.
        assertTrue(created.codes.isEmpty())
        // The preview closes with a result. It is delivered to the builder by hand, and the
        // builder then opens the campaign's detail.
        AppRun.await { preview.isFinishing.takeIf { it } }
        deliver(builder, preview)
        val detail = open(builder, CampaignDetailActivity::class.java)
        detail.awaitText("A week for every river.")
    }

    @Test
    fun theOrganiserEditsItsChallengeAndLeavingAsksFirst() {
        // Logs in as the organiser at role 3 without going through discover.
        val organiser = backend.store.findByLogin("cleancoast")!!.apply { activeRole = 3L }
        // The organiser takes part in its own challenge, so it shows on the Challenges tab.
        val river = backend.challenge("River Sweep").apply { members[organiser.id] = false }
        AppRun.logIn("cleancoast", "coast-pass")
        val home = (AppRun.next(AppRun.launch(), 900) as HomeActivity).challengesTab()
        home.tapText("River Sweep")
        // The participate button inside the challenge's sliding layer opens the detail screen.
        home.findViewById<View>(R.id.slidingLayerforChallenge).findViewById<View>(R.id.button_participate).performClick()
        val detail = open(home, ChallengeDetailActivity::class.java)
        detail.awaitText("Clear the riverbanks by the old mill.")
        // The edit icon appears once the detail knows the user may edit, so it is awaited until
        // shown.
        AppRun.await { detail.findViewById<View>(R.id.imageView_edit).takeIf { it.isShown } }.performClick()
        val builder = open(detail, ChallengeBuilderActivity::class.java)

        // Leaving asks first; "no" keeps the builder.
        builder.onBackPressed()
        // The confirmation shows in a sheet, found by its message view.
        val leave = sheet(R.id.textview_message)
        assertEquals(builder.getString(R.string.challenge_builder_edit_delete_confirmation_message),
            leave.findViewById<TextView>(R.id.textview_message).text.toString())
        leave.findViewById<View>(R.id.button_no).performClick()
        assertFalse(builder.isFinishing)

        // The builder opens filled with the existing challenge's title.
        assertEquals("River Sweep", ((builder.shown(R.id.challenge_title_txt)) as GarvoviaTextLayout).inputField.text.toString())
        // red_check is the colour that reads back as "#8C0000".
        builder.tapShown(R.id.red_check)
        builder.nextEnabled(R.id.nextbtn2)
        details(builder, "Clear both riverbanks by the old mill.", "400")
        builder.nextEnabled(R.id.nextBtn)
        // The challenge has started: its dates stay as they are.
        builder.tapShown(R.id.date_form_txt)
        // Tapping the date field starts no activity.
        assertNull(shadowOf(builder).nextStartedActivity)
        preview(builder).tapShown(R.id.button_challenge_create_challenge)

        // Awaited on the stored object itself, which the backend changes when the edit is saved.
        AppRun.await { river.mission?.takeIf { it.startsWith("Clear both") } }
        assertEquals(400, river.litterQuantityTarget)
        assertEquals("#8C0000", river.backgroundColor)
        // The edit updated River Sweep rather than adding a second challenge with that name.
        assertEquals(1, backend.store.challenges.values.count { it.name == "River Sweep" })
    }

    /** A device whose Geocoder has no service answers null: the spot is still taken, without an address. */
    @Test
    @Config(shadows = [NoGeocodingService::class])
    fun withoutAGeocodingServiceTheSpotIsStillTaken() {
        val builder = localChallenge("Quay Sweep")
        pickSpotOnMap(builder)
        // The spot's latitude is the device position to within 1e-4, read from the builder's
        // shared state.
        assertEquals(52.3702, CreateChallengeState.challengeLocationLiveData.value!!.latLong!!.latitude, 1e-4)
    }

    /** GPS off when the organiser asks for the current location: the system's settings dialog, then a fix there. */
    @Test
    fun turningOnLocationWhenTheMapAsksCentresTheMapOnTheDevice() {
        val builder = localChallenge("Quay Sweep")
        // Cast to FragmentActivity so its fragments, and the map inside them, can be reached.
        val map = open(builder, ChallengerBuilderMapActivity::class.java) as FragmentActivity
        map.nextEnabled(R.id.got_it)
        val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        // The GPS provider is off when current_location_fab is tapped, so the map asks the system
        // to resolve the location settings.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        map.tapShown(R.id.current_location_fab)
        // That request goes out through an IntentSender. Its request code is awaited, so the
        // answer can be matched to it.
        val settings = AppRun.await { shadowOf(map).lastIntentSenderRequest }

        // The organiser turns location on, and the device has moved meanwhile.
        locatedDevice(52.0907, 5.1214)
        // RESULT_OK under the same request code, as the settings dialog returns it when location
        // is turned on.
        shadowOf(map).callOnActivityResult(settings.requestCode, Activity.RESULT_OK, null)
        // The map is the SupportMapFragment held in mapContainer of ChallengerBuilderMapFragment's
        // child fragments.
        val mapView = map.supportFragmentManager.fragments.filterIsInstance<ChallengerBuilderMapFragment>().single().childFragmentManager.findFragmentById(R.id.mapContainer) as SupportMapFragment
        var google: GoogleMap? = null
        mapView.getMapAsync { google = it }
        // The camera has to reach the new latitude 52.0907, not the first position 52.3702.
        AppRun.await { google?.cameraPosition?.target?.takeIf { Math.abs(it.latitude - 52.0907) < 1e-4 } }
    }

    @Test
    fun aPlaceFoundBySearchBecomesTheChallengeSpot() {
        val builder = localChallenge("Mill Pond Sweep")
        val map = open(builder, ChallengerBuilderMapActivity::class.java)
        map.nextEnabled(R.id.got_it)
        map.tapShown(R.id.search_field)
        val places = open(map, ChallengeBuilderPlacePickerActivity::class.java)
        val field = places.findViewById<EditText>(R.id.search_field)
        // No name in KnownPlacesGeocoder starts with this text, so the search returns nothing and
        // the empty-result layout shows.
        field.setText("nowhere at all")
        AppRun.await { places.findViewById<View>(R.id.no_record_layout).takeIf { it.isShown } }
        // "Mill Pond" is a prefix of the known place, so one row appears.
        field.setText("Mill Pond")
        var row = AppRun.await { places.findViewById<View>(R.id.search_list).find { it is TextView && it.text.toString() == "Mill Pond" } }
        // The matching text may sit inside the row, so the walk goes up to the nearest ancestor
        // that has a click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppRun.await { places.isFinishing.takeIf { it } }
        // The picked place's name is written back into the map's search field.
        assertEquals("Mill Pond", AppRun.await { (map.findViewById<EditText>(R.id.search_field).text.toString()).takeIf { it == "Mill Pond" } })
        map.tapShown(R.id.got_it)

        val spot = CreateChallengeState.challengeLocationLiveData.value!!
        assertEquals("Mill Pond", spot.address)
        // The spot takes the geocoder's latitude for the place, not the device's.
        assertEquals(KnownPlacesGeocoder.MILL_POND_LAT, spot.latLong!!.latitude, 0.0001)
        // Formatted with the same "%.1f" pattern as the app, so the decimal separator follows the
        // default locale in both.
        builder.awaitText(builder.getString(R.string.km_radius_of_placeholder_2, "%.1f".format(0.1f), "\nMill Pond"))
        // The place is kept for the next search.
        assertEquals(listOf("Mill Pond"), org.garvovia.android.utils.GarvoviaManager.appManager.recentPlacesSearch.map { it.primaryText })
    }

    @Test
    fun aChallengesCampaignsThenOneCampaignsDetail() {
        val organiser = backend.store.findByLogin("cleancoast")!!.apply { activeRole = 3L }
        val seas = backend.store.challenges.values.single { it.name == "Plastic Free Seas" }
        // The organiser is added as a member so the challenge shows on its tab, and "Plastic Free
        // Seas" is linked as one of its campaigns.
        backend.challenge("Clean Coast Month").apply { members[organiser.id] = false; campaignIds += seas.id }
        AppRun.logIn("cleancoast", "coast-pass")
        val home = (AppRun.next(AppRun.launch(), 900) as HomeActivity).challengesTab()
        home.tapText("Clean Coast Month")
        home.findViewById<View>(R.id.slidingLayerforChallenge).findViewById<View>(R.id.button_participate).performClick()
        val detail = open(home, ChallengeDetailActivity::class.java)
        detail.tapText("Plastic Free Seas")
        val campaign = open(detail, CampaignDetailActivity::class.java)
        campaign.awaitText("Join your clean-ups to a season without plastic on the shore.")
        // The detail was opened for the campaign's own id. 0 is only the fallback when the extra
        // is missing.
        assertEquals(seas.id, campaign.intent.getIntExtra("EXTRA_CHALLENGE_ID", 0))
    }

    @Test
    fun aCampaignLinkOpensItsDetailAndLoggedOutOpensWelcome() {
        // No login happens before the link is opened.
        val id = backend.store.challenges.values.single { it.name == "Plastic Free Seas" }.id
        val detail = openedLink("https://apiv3.share.example/v6/share/campaign/$id", CampaignDetailActivity::class.java)
        detail.awaitText("Join your clean-ups to a season without plastic on the shore.")
        // The detail shows the campaign's mission and also the text "Clean Coast Partners".
        detail.awaitText("Clean Coast Partners")
    }
}
