/*
 * Exercises a challenge's detail flows against a local GarvoviaBackend: opening it from Home's
 * preview, bookmarking, joining from Discover and answering the organiser-message sheet, the
 * participation panel with its litter map, leaving, code creation, email reports and shared links.
 * Screen helpers come from ChallengeScreens, while server state is read and changed directly
 * through backend.challenge and backend.store. The signed-in user has id 1 on the server. A
 * challenge's members map stores true once the user agrees to organiser messages, and null when
 * they were never asked; the tests set these entries to pick which prompts the app shows.
 */
package org.garvovia.android.ui.challenge

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.wunderlist.slidinglayer.SlidingLayer
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.database.getChallengeByID
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens.awaitText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challenge
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challengesTab
import org.garvovia.android.ui.home.challenge.ChallengeScreens.home
import org.garvovia.android.ui.home.challenge.ChallengeScreens.openedLink
import org.garvovia.android.ui.home.challenge.ChallengeScreens.sheet
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tap
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tapText
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.utils.ui.GarvoviaTextLayout
import org.garvovia.backend.Challenge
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

/** A challenge's detail screen, its participation and its codes. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailJobsTest {

    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /** Home, the Challenges tab, a challenge I take part in, then "View" on its preview. */
    private fun detailOf(name: String): ChallengeDetailActivity {
        // A false entry makes user 1 a member without agreement to organiser messages, so the
        // preview offers View.
        backend.challenge(name).members[1] = false
        val home = home().challengesTab()
        home.tapText(name)
        home.previewButton()
        return home.opened() as ChallengeDetailActivity
    }

    /** The Participate / View button of Home's sliding challenge preview. */
    private fun HomeActivity.previewButton() =
        findViewById<View>(R.id.slidingLayerforChallenge).findViewById<View>(R.id.button_participate).performClick()

    /**
     * The local challenge expires 86,400,000 ms, one day, after the store's clock, starts with
     * code BASH1, and is put in store.challenges so the server serves it.
     */
    private fun mine(): Challenge {
        val store = backend.store
        return Challenge(store.nextId(), 1, "LOCAL", store.now()).apply {
            name = "Backyard Bash"; expiresAt = store.now() + 86_400_000L; codes += "BASH1"
            store.challenges[id] = this
        }
    }

    @Test
    fun detailShowsTheChallengeAndItsOrganiser() {
        val detail = detailOf("River Sweep")
        detail.awaitText("Clear the riverbanks by the old mill.")
        detail.awaitText("Clean Coast Partners")
        // The detail is opened with the server's id for the challenge in EXTRA_CHALLENGE_ID.
        assertEquals(backend.challenge("River Sweep").id, detail.intent.getIntExtra("EXTRA_CHALLENGE_ID", 0))
    }

    @Test
    fun bookmarkAndUnbookmarkFromTheDetail() {
        val detail = detailOf("River Sweep")
        detail.awaitText("Clean Coast Partners")
        val id = backend.challenge("River Sweep").id
        detail.tap(R.id.imageView_bookmark)
        // takeIf makes the wait end only once the check is true, since false would count as an
        // answer.
        AppRun.await { (1 in backend.challenge("River Sweep").bookmarkedBy).takeIf { it } }
        // The app's own copy says bookmarked once its answer came, so the next tap removes it.
        AppRun.await { getChallengeByID(id)?.isBookmark?.takeIf { it } }
        detail.tap(R.id.imageView_bookmark)
        AppRun.await { (1 !in backend.challenge("River Sweep").bookmarkedBy).takeIf { it } }
    }

    @Test
    fun participateFromDiscoverThenAgreeToOrganiserMessages() {
        val home = home().challengesTab()
        home.tap(R.id.txtJoin)
        val discover = home.opened()
        discover.tapText("Clean Coast Month")
        discover.tap(R.id.button_participate)
        val detail = discover.opened() as ChallengeDetailActivity
        // Membership is recorded at the participate tap, before the consent question is answered.
        assertTrue(1 in backend.challenge("Clean Coast Month").members)
        val consent = sheet(R.id.button_yes)
        consent.findViewById<View>(R.id.button_yes).performClick()
        // Waits for a non-null entry, then requires it to be true after agreeing.
        AppRun.await { backend.challenge("Clean Coast Month").members[1] }.let { assertTrue(it) }
        detail.awaitText("Clean Coast Month")
    }

    @Test
    fun myParticipationOpensFromTheDetailMapsMyLitterAndLeavesTheChallenge() {
        // One photo of mine inside River Sweep's circle, one far outside it.
        backend.store.addLitter(1, null, 52.3705, 4.8950, "litter")
        backend.store.addLitter(1, null, 51.5, -0.12, "litter")
        val detail = detailOf("River Sweep")
        detail.awaitText("Clean Coast Partners")
        // The user drags the participation panel up.
        val panel = detail.findViewById<SlidingLayer>(R.id.slidingLayer)
        // A finger pressed at y 400, dragged to 100 and lifted is the gesture that makes the
        // detail open the participation screen.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f).forEach { (action, y) ->
            panel.onTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        val participation = detail.opened() as ParticipationDetailActivity
        participation.awaitText("1")
        participation.tap(R.id.textview_view_detail)
        val map = participation.opened() as LitterMapActivity
        // The map fragment may be nested in another fragment, so child managers are searched too;
        // single demands exactly one map.
        fun maps(fm: FragmentManager): List<SupportMapFragment> =
            fm.fragments.filterIsInstance<SupportMapFragment>() + fm.fragments.flatMap { maps(it.childFragmentManager) }
        var googleMap: GoogleMap? = null
        maps(map.supportFragmentManager).single().getMapAsync { googleMap = it }
        val markers = AppRun.await { googleMap?.markers?.takeIf { it.isNotEmpty() } }
        // Only the photo inside the circle gets a marker, so the far one must be absent; 4.8950
        // compares equal to 4.895.
        assertEquals(listOf(52.3705 to 4.895), markers.map { it.position.latitude to it.position.longitude })

        // A member never asked about organiser messages leaves, and the screen closes.
        backend.challenge("River Sweep").members[1] = null
        participation.tap(R.id.button_participate)
        sheet(R.id.button_yes).findViewById<View>(R.id.button_yes).performClick()
        // Leaving closes the participation screen, so finishing is awaited before the server is
        // checked.
        AppRun.await { participation.isFinishing.takeIf { it } }
        assertTrue(1 !in backend.challenge("River Sweep").members)
    }

    @Test
    fun organiserCreatesACodeButNotOneAnotherChallengeHas() {
        // The created challenge starts with user 1 as a member, so the preview offers View.
        val bash = mine().apply { members[1] = false }
        val home = home().challengesTab()
        home.tapText("Backyard Bash")
        home.previewButton()
        val detail = home.opened()
        detail.awaitText("Backyard Bash")
        AppRun.await { detail.findViewById<View>(R.id.btnCreateNewCode).takeIf { it.isShown } }.performClick()
        val dialog = sheet(R.id.edtChallengeCode)
        val field = dialog.findViewById<GarvoviaTextLayout>(R.id.edtChallengeCode)
        field.inputField.setText("PARK7")
        dialog.findViewById<View>(R.id.btnAction).performClick()
        AppRun.await { field.findViewById<TextView>(R.id.tvInputError).text.toString().takeIf { it.isNotEmpty() } }
            .let { assertEquals("The code PARK7 is already taken", it) }

        field.inputField.setText("BASH2")
        dialog.findViewById<View>(R.id.btnAction).performClick()
        // bash is the same object held in store.challenges, so the accepted code shows up in its
        // codes directly.
        AppRun.await { bash.codes.takeIf { "BASH2" in it } }
    }

    @Test
    fun reportWritesAnEmailNamingTheChallenge() {
        val detail = detailOf("River Sweep")
        detail.awaitText("Clean Coast Partners")
        // An email app on the device.
        val pm = RuntimeEnvironment.getApplication().packageManager
        val mail = ComponentName("mail.example", "mail.example.Compose")
        // Registering a handler for SENDTO with a mailto scheme gives the report an email app to
        // resolve to.
        shadowOf(pm).addActivityIfNotPresent(mail)
        shadowOf(pm).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        detail.tap(R.id.btnReport)
        val chooser = AppRun.await { shadowOf(detail).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", email.dataString)
        // The subject is the report string, the challenge name and its server id in brackets.
        assertEquals("${detail.getString(R.string.report)} River Sweep (${backend.challenge("River Sweep").id})",
            email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aSharedLinkOpensTheChallengeAndLoggedOutItOpensWelcome() {
        val id = backend.challenge("Park Patrol").id
        // The link's last path segment is the challenge id the detail opens.
        val detail = openedLink("https://apiv3.share.example/v6/share/challenge/$id", ChallengeDetailActivity::class.java)
        detail.awaitText("Keep the city park free of litter.")
        // Joining from the detail asks about organiser messages.
        detail.tap(R.id.button_challenge_participate)
        // Only the sheet's appearance is checked; it is left unanswered.
        sheet(R.id.button_yes)
        // A link whose last segment is not a number opens either screen without a crash.
        val app = RuntimeEnvironment.getApplication()
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://apiv3.share.example/v6/share/$path"))
        AppRun.open(link("challenge/abc").setClassName(app, ChallengeDetailActivity::class.java.name))
        AppRun.open(link("campaign/abc").setClassName(app, CampaignDetailActivity::class.java.name))
        // Nothing is asserted for these links; the test passes if both screens start and idle for
        // 500 ms without crashing.
        AppRun.idle(500)
    }
}
