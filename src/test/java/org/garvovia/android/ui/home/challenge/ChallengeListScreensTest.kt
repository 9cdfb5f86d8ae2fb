/*
 * Tests two ways into challenge participation lists, each against its own backend. One way goes
 * from Discover's participating slider to the participation list and its search. The other opens
 * the two standalone my-challenge list screens directly. Each test first puts user 1 into the
 * members map of chosen challenges in the backend store, before any screen loads. It then moves
 * through the screens with the ChallengeScreens helpers and checks which challenge names show.
 */
package org.garvovia.android.ui.home.challenge

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.R
import org.garvovia.android.ui.home.challenge.ChallengeScreens.awaitText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challenge
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challengesTab
import org.garvovia.android.ui.home.challenge.ChallengeScreens.home
import org.garvovia.android.ui.home.challenge.ChallengeScreens.scrollToText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tap
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The participation list from Discover's participating slider, and the standalone challenge list screens, opened with the extras their callers give. */
@RunWith(RobolectricTestRunner::class)
class ChallengeListScreensTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own backend and
     * store, and edits to the store never carry over to the next test.
     */
    private val backend = GarvoviaBackend()

    /**
     * Runs before each test, so the app talks to this test's backend and not to one left from an
     * earlier test.
     */
    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    /**
     * Pairs with pointAtBackend: every test, passing or failing, ends by handing its backend to
     * closeScreensAndStop.
     */
    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /**
     * Opens [kind] directly with the same extras for each caller: both profile flags set to true
     * and user_profile_id 1, which is the user that home() logs in as.
     */
    private fun screen(kind: Class<*>) = AppRun.open(Intent(RuntimeEnvironment.getApplication(), kind).putExtras(
        android.os.Bundle().apply {
            putBoolean("profile_clickable", true)
            putBoolean("should_open_profile", true)
            putInt("user_profile_id", 1)
        }))

    @Test
    fun participationListShowsMyChallengesAndItsSearchFindsOnlyThem() {
        // Only River Sweep and Clean Coast Month get user 1 as a member here; Park Patrol is left
        // out.
        backend.challenge("River Sweep").members[1] = false
        backend.challenge("Clean Coast Month").members[1] = false
        val home = home().challengesTab()
        home.tap(R.id.txtJoin)
        val discover = home.opened()
        // The lookup is scoped to the slider, so the first view_all found is the slider's own.
        discover.findViewById<View>(R.id.participatingSliderLayout).findViewById<View>(R.id.view_all).performClick()
        val list = discover.opened() as ParticipationListActivity
        // The scroll moves 200 px at a time until Clean Coast Month shows, in case it sits below
        // the first rows.
        list.scrollToText(R.id.challengeList, "Clean Coast Month")
        list.tap(R.id.searchField)
        val search = list.opened() as SearchChallenges
        val field = search.findViewById<EditText>(R.id.search_field)
        field.setText("river")
        // Sends the keyboard's search action, as pressing search would, to submit "river".
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        search.awaitText("River Sweep")
        // Neither of the other two challenge names may appear among the results for "river".
        assertTrue("Park Patrol" !in AppRun.visibleTexts(search) && "Clean Coast Month" !in AppRun.visibleTexts(search))
    }

    @Test
    fun myChallengeListScreensListWhatIParticipateIn() {
        backend.challenge("Park Patrol").members[1] = false
        // Logs in and opens Home first, so the list screens opened below start with a logged-in
        // user.
        home()
        // Both list screens get the same extras and must each show Park Patrol, the only challenge
        // joined in this test.
        screen(MyChallengeListActivity::class.java).awaitText("Park Patrol")
        screen(MyChallengeListRevampActivity::class.java).awaitText("Park Patrol")
    }
}
