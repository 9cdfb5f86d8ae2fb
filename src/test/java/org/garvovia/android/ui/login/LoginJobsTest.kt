/*
 * Runs login, sign-up, password reset, account claiming, logout and server switching under
 * Robolectric against in-process GarvoviaBackend instances. Before each test the app is pointed at
 * a freshly started backend; afterwards the screens are closed and the server is stopped. Helpers
 * go from the welcome screen's clickable span to the login landing and on to email login. They
 * type into GarvoviaTextLayout inputs and click views by id. Assertions check the next started
 * activity, the last toast or field error, the app's login flag, the user stored in Realm,
 * analytics events, and the backend store's users and devices. The guest claims use
 * guestOnRegisterLanding to log in a seeded anonymous user first.
 */
package org.garvovia.android.ui.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.recyclerview.widget.RecyclerView
import com.mukesh.OtpView
import org.garvovia.android.AppRun
import org.garvovia.android.AppRun.opened
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.updateUserProfileInDB
import org.garvovia.android.ui.forgot.SetPasswordActivity
import org.garvovia.android.ui.forgot.VerifyPinActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.home.challenge.ChallengeScreens
import org.garvovia.android.ui.register.FacebookRegisterActivity
import org.garvovia.android.ui.register.RegisterLandingActivity
import org.garvovia.android.ui.terms.TermsAgreementActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.ui.GarvoviaTextLayout
import org.garvovia.backend.GarvoviaBackend
import org.garvovia.backend.Seed
import org.garvovia.backend.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Logging in, signing up, claiming a guest account and logging out against the backend replacement's seeded accounts;
 * the claims with Facebook and by the wizard start at RegisterLandingActivity, which nothing in the app opens: by Intent.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * A fresh backend per test instance keeps seeded accounts and the outbox separate between
     * tests.
     */
    private val backend = GarvoviaBackend()

    @Before
    fun pointAtBackend() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stopBackend() = AppRun.closeScreensAndStop(backend)

    /**
     * GarvoviaTextLayout wraps its EditText, so text goes to its inputField rather than to the
     * layout itself.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<GarvoviaTextLayout>(id).inputField.setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Welcome, "Log in here", then the email button of the login landing. */
    private fun emailLoginScreen(): Activity {
        val landing = loginLanding()
        landing.click(R.id.btnEmailLogin)
        return AppRun.next(landing)!!
    }

    private fun loginLanding(): Activity {
        // The first screen after launch is expected to be the welcome screen, not Home, since no
        // one is logged in.
        val welcome = AppRun.next(AppRun.launch(), 900) as MainActivity
        val link = welcome.findViewById<TextView>(R.id.txtAlreadyHaveAnAccount)
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(link)
        return AppRun.next(welcome)!!
    }

    /**
     * Always logs in as the seeded account, with only the password varying between calls.
     */
    private fun Activity.logIn(password: String) {
        type(R.id.ltEmailTextInput, "greenpartner")
        type(R.id.ltPassword, password)
        click(R.id.btnLogin)
    }

    @Test
    fun emailLoginRefusesAWrongPasswordThenStoresTheUserAndOpensHome() {
        val screen = emailLoginScreen()
        screen.logIn("wrong")
        assertEquals("Invalid username or password", AppRun.await { AppRun.lastToast() })
        // A refused login must leave the app logged out.
        assertTrue(!GarvoviaManager.appManager.isLogin)

        val analytics = FirebaseAnalytics.getInstance(screen)
        // Counts the events logged so far, so only those caused by the successful login are
        // compared.
        val logged = analytics.loggedEvents.size
        screen.logIn("partner-pass")
        // Robolectric records the started activity without running it, so the check reads the
        // component of the recorded Intent.
        assertEquals(HomeActivity::class.java.name, AppRun.await { shadowOf(screen).nextStartedActivity }.component!!.className)
        assertTrue(GarvoviaManager.appManager.isLogin)
        // The server's settings are stored, open data (on by default) among them.
        AppRun.await { GarvoviaManager.appManager.openDataAccess.takeIf { it } }
        val user = getLoggedInUserFromDB()!!
        assertEquals("Green Partner", user.fullName)
        // The stored profile is reported to analytics under its user id.
        assertEquals(listOf("Sign_up" to "${user.id}"), analytics.loggedEvents.drop(logged).map { it.getString("event_name") to it.getString("user_id") })
    }

    @Test
    fun forgotPasswordRefusesAWrongPinAndTheNewPasswordLogsIn() {
        val login = emailLoginScreen()
        login.click(R.id.tvForgetLink)
        val forgot = login.opened()
        forgot.type(R.id.ltEmailAddressInput, "partner@garvovia.example")
        forgot.click(R.id.btnNextStep)
        val verify = forgot.opened() as VerifyPinActivity
        // The PIN the backend would have mailed is read from its outbox by address; getValue
        // throws if nothing was sent.
        val pin = backend.store.outbox.getValue("partner@garvovia.example")

        // Picks a PIN that differs from the real one whatever it is, so the refusal is certain.
        verify.findViewById<OtpView>(R.id.pinCodeField).setText(if (pin == "0000") "1111" else "0000")
        verify.click(R.id.btnNextStep)
        // Other toasts may show first, so the wait is for one that starts with the PIN message.
        assertEquals("The PIN is invalid or has expired", AppRun.await { AppRun.lastToast()?.takeIf { it.startsWith("The PIN") } })

        verify.findViewById<OtpView>(R.id.pinCodeField).setText(pin)
        verify.click(R.id.btnNextStep)
        val set = verify.opened() as SetPasswordActivity
        set.type(R.id.ltPasswordField, "Fresh-pass1")
        set.type(R.id.ltConfirmPasswordField, "Fresh-pass1")
        set.click(R.id.btnNextStep)
        // The screen closes 1.5 s after the server took the new password.
        AppRun.await { set.isFinishing.takeIf { it } }

        // The login screen stays under the reset screens, so the same activity takes the new
        // password.
        login.logIn("Fresh-pass1")
        assertEquals(HomeActivity::class.java.name, AppRun.await { shadowOf(login).nextStartedActivity }.component!!.className)
    }

    @Test
    fun facebookLoginOfAKnownAccountOpensHome() {
        // An account already linked to a social id and platform; the test passes only if the
        // social login resolves to it.
        backend.store.newUser(1).apply { username = "samrivers"; socialId = "1000000000000001"; socialPlatform = "FACEBOOK" }
        val landing = loginLanding()
        landing.click(R.id.btnFaceBookLogin)
        assertEquals(HomeActivity::class.java.name, AppRun.await { shadowOf(landing).nextStartedActivity }.component!!.className)
        assertEquals("samrivers", getLoggedInUserFromDB()!!.userName)
    }

    @Test
    fun facebookSignUpRefusesATakenUsernameThenCreatesTheAccount() {
        val landing = loginLanding()
        landing.click(R.id.btnFaceBookLogin)
        val form = landing.opened() as FacebookRegisterActivity
        // The full name comes prefilled from the social profile.
        assertEquals("Sam Rivers", form.findViewById<GarvoviaTextLayout>(R.id.ltFullNameInput).inputField.text.toString())

        form.type(R.id.ltDisplayNameInput, "greenpartner")
        form.click(R.id.btnNextStep)
        // The taken username is refused by the server, and the refusal is shown as a toast.
        assertEquals("Username is already taken", AppRun.await { AppRun.lastToast() })

        form.type(R.id.ltDisplayNameInput, "samrivers")
        form.click(R.id.btnNextStep)
        assertEquals(TermsAgreementActivity::class.java.name, AppRun.await { shadowOf(form).nextStartedActivity }.component!!.className)
        // The account exists on the server, carrying the social id, before the terms screen is
        // started.
        assertEquals("1000000000000001", backend.store.findByLogin("samrivers")!!.socialId)
        // The newsletter box reads what was sent.
        assertEquals(form.findViewById<CheckBox>(R.id.checkboxNewsLetter).isChecked, backend.store.findByLogin("samrivers")!!.campaign)
    }

    @Test
    fun logOutFromTheProfileEndsTheSessionAndShowsWelcome() {
        AppRun.logIn("greenpartner", "partner-pass")
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        // The avatar opens the profile screen.
        home.click(R.id.layoutUserAvatar)
        val profile = AppRun.next(home)!!
        profile.click(R.id.logoutAction)
        // Confirms the logout in the yes/no dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_yes).performClick()

        assertEquals(MainActivity::class.java.name, AppRun.await { shadowOf(profile).nextStartedActivity }.component!!.className)
        assertTrue(!GarvoviaManager.appManager.isLogin)
        assertEquals(null, getLoggedInUserFromDB())
        // Each device record is expected to be marked invalid rather than removed.
        assertTrue(backend.store.devices.none { it.isValid })
    }

    @Test
    fun theServerSettingPointsTheAppAtAnotherServer() {
        // A second server on its own port; the finally block stops it even when an assertion
        // fails.
        val other = GarvoviaBackend()
        val otherUrl = other.start(0)
        // The password is stored with the store's own hash so a login against it can match.
        other.store.newUser(1).apply { username = "elsewhere"; passwordHash = other.store.hash("Away-pass1") }
        try {
            val landing = loginLanding()
            landing.click(R.id.tvServerSetting)
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            dialog.getInputField().setText(otherUrl)
            dialog.getActionButton(WhichButton.POSITIVE).performClick()
            // The positive button stores the typed URL as the app's base URL at once.
            assertEquals(otherUrl, GarvoviaManager.appManager.baseURL)

            landing.click(R.id.btnEmailLogin)
            val login = AppRun.next(landing)!!
            login.type(R.id.ltEmailTextInput, "elsewhere")
            login.type(R.id.ltPassword, "Away-pass1")
            login.click(R.id.btnLogin)
            // A login that only exists on the other server succeeding shows that the requests went
            // there.
            assertEquals(HomeActivity::class.java.name, AppRun.await { shadowOf(login).nextStartedActivity }.component!!.className)
        } finally {
            other.stop()
        }
    }

    @Test
    fun aStoredProfileWithNeitherEmailNorUsernameIsClearedOnTheProfile() {
        AppRun.logIn("greenpartner", "partner-pass")
        // Clears both identifiers in the stored profile before Home starts.
        updateUserProfileInDB(getLoggedInUserFromDB()!!.apply { email = null; userName = null })
        val home = AppRun.next(AppRun.launch()) as HomeActivity
        home.click(R.id.layoutUserAvatar)
        val profile = AppRun.next(home)!!

        // Opening the profile with neither identifier sends the app back to welcome and logs out.
        assertEquals(MainActivity::class.java.name, AppRun.await { shadowOf(profile).nextStartedActivity }.component!!.className)
        assertTrue(!GarvoviaManager.appManager.isLogin)
        assertEquals(null, getLoggedInUserFromDB())
    }

    @Test
    fun aGuestClaimsTheAccountAndATakenUsernameIsRefused() {
        // A guest, as "Get started" leaves one.
        val welcome = AppRun.next(AppRun.launch(), 900) as MainActivity
        // Starts the guest onboarding that leaves an anonymous session.
        welcome.click(R.id.gettingStartedButton)
        val onboarding = AppRun.next(welcome)!!
        // The !! gives no wait here, so position 0 of the priority list must already be laid out.
        onboarding.findViewById<RecyclerView>(R.id.recyclerViewPriority).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idle(500)
        onboarding.click(R.id.txtAction1)
        AppRun.idle(500)
        onboarding.click(R.id.btnStart)
        val home = onboarding.opened() as HomeActivity
        home.click(R.id.layoutUserAvatar)
        val profile = AppRun.next(home)!!
        profile.click(R.id.btnClaimYourAccount)
        val claim = AppRun.next(profile)!!

        claim.type(R.id.ltFullNameField, "River Banks")
        claim.click(R.id.txtAction1)
        AppRun.idle(500)
        claim.type(R.id.ltUserNameField, "greenpartner")
        claim.click(R.id.txtAction1)
        // On this flow the refusal appears in the field's own error view, not as a toast.
        val error = claim.findViewById<GarvoviaTextLayout>(R.id.ltUserNameField).findViewById<TextView>(R.id.tvInputError)
        // takeIf on non-empty text makes await retry until the server's answer fills the error.
        assertEquals("Username is already taken", AppRun.await { error.text.toString().takeIf { it.isNotEmpty() } })
        claim.type(R.id.ltUserNameField, "riverbanks")
        claim.click(R.id.txtAction1)
        // Waits for the next step's field to exist before typing into it.
        AppRun.await { claim.findViewById<View>(R.id.tlEmailAddress) }
        claim.type(R.id.tlEmailAddress, "river@garvovia.example")
        claim.type(R.id.ltPasswordField, "River-pass1")
        claim.click(R.id.txtAction1)
        AppRun.await { claim.findViewById<View>(R.id.photoPicker) }
        // Moves past the photo step without picking a photo.
        claim.click(R.id.txtAction1)

        assertEquals("Account created", (claim.opened() as HomeActivity).sheetHeading())
        val user = backend.store.findByLogin("riverbanks")!!
        // The role is compared by key through Seed.role, and a claimed guest is expected to end up
        // as an individual.
        assertEquals("river@garvovia.example" to "individual", user.email to Seed.role(user.activeRole).key)
    }

    /** The heading of the sheet Home shows as it opens. */
    private fun HomeActivity.sheetHeading() = ChallengeScreens.sheet(R.id.txtDescRegular).findViewById<TextView>(R.id.txtHeading).text.toString()

    /** A guest's session (a test's shortcut: a password to log in with), then the register landing, as an Intent starts it. */
    private fun guestOnRegisterLanding(): Pair<User, Activity> {
        // The store's id goes into the username, so each guest's login name is distinct.
        val guest = backend.store.newUser(Seed.ANONYMOUS).apply { username = "guest$id"; passwordHash = backend.store.hash("guest") }
        AppRun.logIn(guest.username!!, "guest")
        // The same User object is returned so that tests can check the claim's changes on it
        // afterwards.
        return guest to AppRun.open(Intent(RuntimeEnvironment.getApplication(), RegisterLandingActivity::class.java))
    }

    @Test
    fun aGuestClaimsTheAccountWithFacebookFromTheRegisterLanding() {
        val (guest, landing) = guestOnRegisterLanding()
        landing.click(R.id.btnFaceBookLogin)
        val form = landing.opened() as FacebookRegisterActivity
        form.type(R.id.ltDisplayNameInput, "samrivers")
        form.click(R.id.btnNextStep)
        assertEquals("Account created", (form.opened() as HomeActivity).sheetHeading())
        // The guest's own record takes the username, social id and role, so the claim changes that
        // record rather than adding another user.
        assertEquals(Triple("samrivers", "1000000000000001", Seed.INDIVIDUAL), Triple(guest.username, guest.socialId, guest.activeRole))
    }

    @Test
    fun aGuestClaimsTheAccountInTheThreeStepWizardAndATakenUsernameIsRefused() {
        val (guest, landing) = guestOnRegisterLanding()
        landing.click(R.id.btnEmailLogin)
        val wizard = landing.opened()
        // Each step view has its own next button, so a click is scoped to the step by its id.
        fun next(step: Int) = wizard.findViewById<View>(step).findViewById<View>(R.id.btnStepNext).performClick()
        // Waits until the given step is shown before typing into it.
        fun shows(step: Int) = AppRun.await { wizard.findViewById<View>(step).takeIf { it.isShown } }
        wizard.type(R.id.tlEmailAddress, "ria.marsh@example.org")
        next(R.id.stepFirst)
        shows(R.id.stepSecond)
        wizard.type(R.id.ltFullNameField, "Ria Marsh")
        wizard.type(R.id.ltUserNameField, "greenpartner")
        next(R.id.stepSecond)
        // In the wizard the refusal is a toast, unlike the field error on the onboarding claim.
        assertEquals("Username is already taken", AppRun.await { AppRun.lastToast() })
        wizard.type(R.id.ltUserNameField, "riamarsh")
        next(R.id.stepSecond)
        shows(R.id.stepThird)
        wizard.type(R.id.ltPasswordField, "Marsh-pass1")
        wizard.type(R.id.ltConfirmPasswordField, "Marsh-pass1")
        next(R.id.stepThird)
        assertEquals("Account created", (wizard.opened() as HomeActivity).sheetHeading())
        // The email typed at step one is kept on the guest's record through the later steps.
        assertEquals(Triple("riamarsh", "ria.marsh@example.org", Seed.INDIVIDUAL), Triple(guest.username, guest.email, guest.activeRole))
    }
}
