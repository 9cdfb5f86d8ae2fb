/*
 * Robolectric tests of Home's tab switching and the My Challenges list. Each test adjusts the
 * backend replacement's seeded challenges through its store before opening Home.
 */
package org.garvovia.android.ui.home

import android.view.View
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.ui.home.challenge.ChallengeScreens.awaitText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challenge
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challengesTab
import org.garvovia.android.ui.home.challenge.ChallengeScreens.home
import org.garvovia.backend.Challenge
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home and its Challenges tab, against the backend replacement's seeded challenges. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * A new backend for each test, because JUnit makes a new test-class object per test method.
     */
    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    @Test
    fun homeOpensOnImpactWithTheCameraButtonAndSwitchesToChallenges() {
        val home = home()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fragmentContainerImpact).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fab_camera).visibility)
        // Switching tabs swaps which fragment container is visible: Challenges is shown and Impact
        // goes GONE.
        home.challengesTab()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.fragmentContainerChallenges).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.fragmentContainerImpact).visibility)
    }

    @Test
    fun myChallengesListsTheOnesIParticipateInAndTheOnesICreated() {
        // Members are keyed by user id. Putting user 1 as a key, even with a null value, counts as
        // taking part.
        backend.challenge("River Sweep").members[1] = null
        val store = backend.store
        // Made with user id 1 and an expiry 86,400,000 ms (24 h) after now, so it is still running
        // when Home lists it.
        val mine = Challenge(store.nextId(), 1, "LOCAL", store.now()).apply {
            name = "Backyard Bash"; expiresAt = store.now() + 86_400_000L
        }
        store.challenges[mine.id] = mine
        val home = home().challengesTab()
        home.awaitText("River Sweep")
        home.awaitText("Backyard Bash")
        val texts = AppRun.visibleTexts(home)
        // Seeded challenges that user 1 neither joined nor made must stay out of the list.
        assertTrue(texts.toString(), "Park Patrol" !in texts && "Clean Coast Month" !in texts)
    }
}
