/*
 * Takes the repository from a launched splash, which has it injected, and runs a sign-up and
 * logins against a fresh backend per test. Each LiveData result is read once it leaves LOADING.
 */
package org.garvovia.android.network.repository

import androidx.lifecycle.LiveData
import org.garvovia.android.AppRun
import org.garvovia.android.data.model.LoginRequest
import org.garvovia.android.data.model.SignUpRequest
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.ui.SplashActivity
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accounts through the repository the app injects, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    private val backend = GarvoviaBackend()
    private lateinit var repository: ProfileRepository

    @Before
    fun start() {
        AppRun.pointAppAt(backend.start(0))
        // The splash is used only for its injected repository.
        repository = (AppRun.launch() as SplashActivity).profileRepo
    }

    @After
    fun stop() = AppRun.closeScreensAndStop(backend)

    /** The last value once the call has answered (Retrofit answers on the main looper). */
    private fun <T> LiveData<Resource<T>>.answer(): Resource<T> {
        // Gives up after 100 rounds of idling plus 20 ms, about two seconds of wall time.
        repeat(100) {
            AppRun.idle()
            // value!! fails if the LiveData has not emitted even a loading state yet.
            val last = value!!
            if (last.status != Status.LOADING) return last
            Thread.sleep(20)
        }
        error("no answer")
    }

    @Test
    fun signUpThenLogInGetsTheSameUserAndAWrongPasswordIsRefused() {
        val signUp = repository.performUserSignUpFromEmail(
            SignUpRequest("river", "pick-it-up", "river@example.org", "River Banks")).answer()
        assertEquals(Status.SUCCESS, signUp.status)
        val created = signUp.data!!.data!!

        val login = repository.performUserEmailLogin(LoginRequest("river", "pick-it-up")).answer()
        assertEquals(Status.SUCCESS, login.status)
        // The same id shows that login found the account sign-up created.
        assertEquals(created.id, login.data!!.data!!.id)
        assertEquals("River Banks", login.data!!.data!!.fullName)

        val wrong = repository.performUserEmailLogin(LoginRequest("river", "wrong")).answer()
        assertEquals(Status.ERROR, wrong.status)
        // The wrong password gives ERROR status with this message in the Resource.
        assertEquals("Invalid username or password", wrong.message)
    }
}
