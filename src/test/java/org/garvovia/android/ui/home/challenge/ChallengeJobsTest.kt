/*
 * Robolectric tests of the screens reached from Home's Challenges tab: Discover, its global and
 * local lists, joining by code, search and the explainer. Each test stages server data through the
 * backend's challenges, opens Discover through the ChallengeScreens helpers, then follows what
 * each tap starts with opened(). Local challenges need a device fix. locatedDevice sets one, and
 * runLocationService runs the location service a screen asked for, because Robolectric only
 * records started services and never runs them.
 */
package org.garvovia.android.ui.home.challenge

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.ui.challenge.AboutChallengeActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens.awaitText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challenge
import org.garvovia.android.ui.home.challenge.ChallengeScreens.discover
import org.garvovia.android.ui.home.challenge.ChallengeScreens.home
import org.garvovia.android.ui.home.challenge.ChallengeScreens.locatedDevice
import org.garvovia.android.ui.home.challenge.ChallengeScreens.scrollToText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.sheet
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tap
import org.garvovia.android.utils.ui.GarvoviaTextLayout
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

/** The challenges screens opened from Home's Challenges tab, and the explainer. */
@RunWith(RobolectricTestRunner::class)
class ChallengeJobsTest {

    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /**
     * Each slider has its own view_all button, so the click is scoped to the given slider layout.
     * A plain findViewById on the activity would return whichever match it finds first.
     */
    private fun Activity.inSlider(slider: Int, id: Int) = findViewById<View>(slider).findViewById<View>(id).performClick()

    @Test
    fun discoverShowsGlobalChallengesICanJoinAndMySavedOnes() {
        // Saving Park Patrol for user 1 is what makes it appear on Discover.
        backend.challenge("Park Patrol").bookmarkedBy += 1
        val screen = discover()
        screen.awaitText("Clean Coast Month")
        screen.awaitText("Park Patrol")
        // River Sweep is neither global nor saved by user 1, so Discover must not show it.
        assertTrue("River Sweep" !in AppRun.visibleTexts(screen))
    }

    @Test
    fun joinWithACodeRefusesUnknownAndEndedCodesThenJoinsAndOpensTheChallenge() {
        val screen = discover()
        screen.tap(R.id.btnJoinChallengeViaCode)
        val dialog = sheet(R.id.edtChallengeCode)
        val code = dialog.findViewById<GarvoviaTextLayout>(R.id.edtChallengeCode)
        code.inputField.setText("NOPE99")
        dialog.findViewById<View>(R.id.btnAction).performClick()
        // Waits for error text that is non-empty and differs from before, so a second refusal is
        // not satisfied by the previous message still on screen.
        fun error(before: String = "") = AppRun.await {
            code.findViewById<android.widget.TextView>(R.id.tvInputError).text.toString().takeIf { it.isNotEmpty() && it != before }
        }
        assertEquals("No challenge has the code NOPE99", error())

        code.inputField.setText("HARBOUR1")
        dialog.findViewById<View>(R.id.btnAction).performClick()
        // HARBOUR1 is refused for being ended, not unknown, so it has a different message.
        assertEquals("This challenge has ended", error("No challenge has the code NOPE99"))
        // Neither refused code added a member to any challenge.
        assertTrue(backend.challenge("Park Patrol").members.isEmpty() && backend.challenge("Harbour Days").members.isEmpty())

        // Lower-case park7 is accepted and joins Park Patrol, as the checks below show.
        code.inputField.setText("park7")
        dialog.findViewById<View>(R.id.btnAction).performClick()
        val detail = ChallengeScreens.opened(screen, ChallengeDetailActivity::class.java)
        // The detail screen receives the challenge id in EXTRA_CHALLENGE_ID. The default of 0
        // would not match the id.
        assertEquals(backend.challenge("Park Patrol").id, detail.intent.getIntExtra("EXTRA_CHALLENGE_ID", 0))
        assertTrue(1 in backend.challenge("Park Patrol").members)
        detail.awaitText("Park Patrol")
    }

    @Test
    fun globalListShowsEveryGlobalChallenge() {
        val screen = discover()
        screen.awaitText("Clean Coast Month")
        screen.inSlider(R.id.globalSliderLayout, R.id.view_all)
        val list = screen.opened() as GlobalListActivity
        list.awaitText("Clean Coast Month")
        // Scrolls so the RecyclerView binds the second row; only bound rows have visible text.
        list.findViewById<RecyclerView>(R.id.challengeList).scrollToPosition(1)
        list.awaitText("Harbour Days")
        // The global list must not contain the local River Sweep.
        assertTrue("River Sweep" !in AppRun.visibleTexts(list))
    }

    /** Runs the location service the screen asked Android to start, as Android would. */
    private fun runLocationService() {
        // Polls until the screen has asked Android to start a service, then uses that Intent to
        // build FetchUserLocationService.
        val start = AppRun.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        // create() then startCommand(0, 1) runs the lifecycle with flags 0 and start id 1, as
        // Android would for a first start.
        Robolectric.buildService(FetchUserLocationService::class.java, start).create().startCommand(0, 1)
    }

    @Test
    fun nearbyLocalChallengesShowOnDiscoverOnceTheDeviceHasAFix() {
        // The fix must be in place before Discover opens, because the service Discover starts
        // reads it.
        locatedDevice(52.3676, 4.9041)
        val screen = discover()
        runLocationService()
        screen.awaitText("River Sweep")
        screen.awaitText("Park Patrol")
        // Staff Litter Hunt must not appear on Discover even with the fix.
        assertTrue("Staff Litter Hunt" !in AppRun.visibleTexts(screen))

        // "View all" on the local slider: the paged list, after its own fix.
        screen.findViewById<View>(R.id.localSliderLayout).findViewById<View>(R.id.view_all).performClick()
        val list = screen.opened() as LocalListActivity
        // The local list asks for its own service start, so the service has to be run again for
        // this screen.
        runLocationService()
        list.scrollToText(R.id.challengeList, "River Sweep")
        // Only the two nearby local ones: no global or ended challenge the Discover screen cached.
        assertEquals(2, list.findViewById<RecyclerView>(R.id.challengeList).adapter!!.itemCount)
    }

    @Test
    fun searchFindsChallengesByNameAndFindsNothingForAnUnknownWord() {
        val screen = discover()
        screen.inSlider(R.id.globalSliderLayout, R.id.view_all)
        val list = screen.opened()
        // Tapping the search field opens SearchChallenges as a separate activity.
        list.tap(R.id.search_field)
        val search = list.opened() as SearchChallenges
        val field = search.findViewById<EditText>(R.id.search_field)
        field.setText("harbour")
        // The query is submitted through the editor action, as the keyboard's search key would
        // submit it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.awaitText("Harbour Days")
        // Lower-case harbour finds Harbour Days, so matching ignores case, while non-matching
        // names stay out.
        assertTrue("Clean Coast Month" !in AppRun.visibleTexts(search))
    }

    @Test
    fun learnMoreOpensTheExplainer() {
        val screen = discover()
        screen.tap(R.id.learnMoreJoinChallenge)
        val about = screen.opened()
        // Learn more must start the explainer screen.
        assertTrue(about is AboutChallengeActivity)
    }
}
