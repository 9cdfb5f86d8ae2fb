/*
 * Starts the app from its launcher against a fresh local backend for each test, and checks which
 * screen the start leads to for a logged-out and a logged-in user. The After hook destroys the
 * screens and stops the backend, so no observer carries over into a later test.
 */
package org.garvovia.android

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.garvovia.android.database.fetchUserRolesFromDB
import org.garvovia.android.ui.SplashActivity
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.login.LandingLoginActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    @Test
    fun loggedOutStartShowsWelcomeWhoseButtonsOpenOnboardingAndLogin() {
        val splash = AppRun.launch()
        assertTrue(splash is SplashActivity)
        AppRun.idle(500)
        // Half a second in, the splash has not moved on. next then waits 400 ms more and expects
        // the welcome screen.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        val welcome = AppRun.next(splash, 400) as MainActivity
        val texts = AppRun.visibleTexts(welcome)
        assertTrue(texts.toString(), "Welcome to Garvovia" in texts && "Get started" in texts)

        welcome.findViewById<TextView>(R.id.gettingStartedButton).performClick()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)

        val login = welcome.findViewById<TextView>(R.id.txtAlreadyHaveAnAccount)
        // The login link is a clickable span inside the text, not a view with its own click, so
        // its only span is clicked directly.
        val span = (login.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        span.onClick(login)
        assertEquals(LandingLoginActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    /** The server now answers the logged-in user's roles as an empty list: the start stores that and opens Home. */
    @Test
    fun loggedInStartWhoseRolesCameBackEmptyStillOpensHome() {
        AppRun.logIn("fieldexpert", "expert-pass")
        // The roles are changed on the server after login, so only the next start's fetch sees the
        // empty list.
        backend.store.findByLogin("fieldexpert")!!.roleIds.clear()
        assertTrue(AppRun.next(AppRun.launch()) is HomeActivity)
        assertEquals(0, fetchUserRolesFromDB()!!.size)
    }
}
