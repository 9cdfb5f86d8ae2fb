/*
 * Seeds two finished, reviewed litter reports and a new challenge under one partner, then goes
 * from the challenges tab through the challenge's preview and detail to the partner's profile via
 * the logo. The profile must show the organisation's handle, description, litter count and the new
 * challenge, and its "view all" must open ProfilePartnerChallengeActivity listing that challenge
 * too.
 */
package org.garvovia.android.ui.partner

import android.view.View
import org.garvovia.android.AppRun
import org.garvovia.android.R
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens.awaitText
import org.garvovia.android.ui.home.challenge.ChallengeScreens.challengesTab
import org.garvovia.android.ui.home.challenge.ChallengeScreens.home
import org.garvovia.android.ui.home.challenge.ChallengeScreens.opened
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tap
import org.garvovia.android.ui.home.challenge.ChallengeScreens.tapText
import org.garvovia.android.AppRun.opened
import org.garvovia.backend.Challenge
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A partner's profile and its challenges, opened from the logo of a challenge the partner runs. */
@RunWith(RobolectricTestRunner::class)
class PartnerProfileJobsTest {

    /**
     * Fresh per test instance; its store is seeded inside the test before any screen opens.
     */
    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    @Test
    fun partnerProfileFromAChallengesOrganiserShowsTheOrganisationAndItsChallenges() {
        val store = backend.store
        val partner = store.partners.values.single { it.name == "Green Shores Trust" }
        // Two litter reports tied to this partner, marked DONE and reviewed, which the assertion
        // below expects to see counted as 2.
        repeat(2) { store.addLitter(partner.creatorId, null, 51.5, -0.12, "litter").apply { partnerId = partner.id; status = "DONE"; reviewed = true } }
        // Created with the partner's creator as owner, expiring one day (86,400,000 ms) after now,
        // and put into the store under its new id so the app can list it.
        Challenge(store.nextId(), partner.creatorId, "LOCAL", store.now()).apply {
            name = "Dune Watch"; expiresAt = store.now() + 86_400_000L; store.challenges[id] = this
        }
        val home = home().challengesTab()
        home.tapText("Dune Watch")
        home.findViewById<View>(R.id.slidingLayerforChallenge).findViewById<View>(R.id.button_participate).performClick()
        val detail = home.opened() as ChallengeDetailActivity
        detail.awaitText("Dune Watch")
        detail.tap(R.id.imageview_logo)

        val profile = opened(detail, PartnerProfileActivity::class.java)
        profile.awaitText("Green Shores Trust")
        profile.awaitText("Dune Watch")
        val texts = AppRun.visibleTexts(profile)
        // Handle, description and count must all be on screen; the visible texts go in the failure
        // message.
        assertTrue(texts.toString(), "@greenshores" in texts && "We keep the coast clean." in texts && "2" in texts)
        // View all sits inside the profile's challenge slider, hence the nested lookup.
        profile.findViewById<View>(R.id.profileChallengeSliderLayout).findViewById<View>(R.id.view_all).performClick()
        opened(profile, ProfilePartnerChallengeActivity::class.java).awaitText("Dune Watch")
    }
}
