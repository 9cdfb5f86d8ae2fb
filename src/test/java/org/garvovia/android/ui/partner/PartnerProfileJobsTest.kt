package org.garvovia.android.ui.partner

import android.app.Activity
import org.garvovia.android.AppRun
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job I9: a partner's profile, opened as an organiser's avatar opens it (its challenge list is the challenge area's). */
@RunWith(RobolectricTestRunner::class)
class PartnerProfileJobsTest {

    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun i9PartnerProfileShowsTheOrganisationAndItsLitterCount() {
        AppRun.logIn("fieldexpert", "expert-pass")
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        val partner = backend.store.partners.values.single { it.name == "Green Shores Trust" }
        repeat(2) { backend.store.addLitter(partner.creatorId, null, 51.5, -0.12, "litter").apply { partnerId = partner.id; status = "DONE"; reviewed = true } }

        openProfileView(home, partner.creatorId, partner.id, "partner")
        val profile = AppRun.await {
            shadowOf(home).nextStartedActivity?.takeIf { it.component!!.className == PartnerProfileActivity::class.java.name }
        }.let { AppRun.open(it) as Activity }
        AppRun.await { AppRun.visibleTexts(profile).takeIf { "Green Shores Trust" in it } }
        val texts = AppRun.visibleTexts(profile)
        assertTrue(texts.toString(), "@greenshores" in texts && "We keep the coast clean." in texts && "2" in texts)
    }
}
