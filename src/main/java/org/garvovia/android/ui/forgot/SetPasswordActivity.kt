/*
 * Lets a user choose a new password, sending it to the server together with a token taken from the
 * launching intent. Text watchers on the two fields store `password` and `confirmPassword`, unlock
 * the confirm field only while the password passes `isPasswordValid`, and enable the next button
 * only while both values match. A click re-reads the trimmed field text, checks the network and
 * builds a repository request whose LiveData the activity observes. On success a runnable, built
 * during `onCreate`, is posted with a delay to log an analytics event and finish. `onDestroy`
 * cancels that runnable if it is still pending.
 */
package org.garvovia.android.ui.forgot

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.data.model.request.SetPasswordRequest
import org.garvovia.android.databinding.ActivitySetPasswordBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.isPasswordValid
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class SetPasswordActivity : MvvmBaseActivity<ActivitySetPasswordBinding>() {

    /**
     * Written by the text watchers and again by `validateUserNewPassword`. Readers in the
     * editor-action listeners check `isInitialized` first, because a keyboard action can fire
     * before any text change has assigned them.
     */
    lateinit var password: String
    lateinit var confirmPassword: String

    /**
     * An empty string is what clears a field's error message; any other value is shown under the
     * matching field.
     */
    lateinit var passwordError: String
    lateinit var confirmPasswordError: String

    /**
     * `runnable` is created once in `onCreate`, while `delayHandler` exists only after a
     * successful response. Because both are nullable, `removeHandler` does nothing until then.
     */
    private var runnable: Runnable? = null
    private var delayHandler: Handler? = null

    /**
     * Keeping the reference lets a repeated click detach the observer of the previous request
     * before a new LiveData replaces it.
     */
    private var liveDataForNewPassword: LiveData<Resource<MessageResponse>>? = null

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Falls back to an empty token when the intent carries no "token" extra; it is sent as-is.
     */
    private var passwordToken: String = ""

    override val bindingInflater: (LayoutInflater) -> ActivitySetPasswordBinding get() = ActivitySetPasswordBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // `getBundleData` runs before `setupScreenUI` attaches the click listener, so the token is
        // in place before any request can be sent.
        setupToolbar()
        getBundleData()
        setupScreenUI()
    }

    override fun onDestroy() {
        // Cancels a pending dismissal before the activity is torn down, so the event log and
        // `finish` never run on a destroyed screen.
        removeHandler()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }


    //----------------------------------------------------------------
    // Create request body for update user new password
    //----------------------------------------------------------------
    private fun createSetNewPasswordRequest() {
        // Reads `password` without an initialization check. This is sound only because
        // `validateUserNewPassword` assigns it just before this request is built.
        liveDataForNewPassword = userProfileRepository.performUserNewPasswordSetRequest(
            SetPasswordRequest(
                passwordToken,
                password
            )
        )
    }

    //----------------------------------------------------------------
    // Get bundle data from intent sent by older screen
    //----------------------------------------------------------------
    private fun getBundleData() {
        passwordToken = intent.getStringExtra("token") ?: ""
    }


    //----------------------------------------------------------------
    // Handle response from server and reflect changes accordingly
    //----------------------------------------------------------------
    private fun handleNewPasswordSetResponse(responseFromServer: Resource<MessageResponse>) {
        // Only SUCCESS leads to dismissal; error statuses show the server message and leave the
        // user on the screen to try again.
        when (responseFromServer.status) {
            Status.SUCCESS -> {
                CustomToast().success(responseFromServer.message)
                // The success toast shows the server message, and the screen closes about 1.5 s
                // later.
                setupHandler()
            }
            Status.ERROR, Status.HOST_ERROR -> CustomToast().error(responseFromServer.message)
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(responseFromServer, "Display Loader "))
                // One LOADING status drives the dialog both ways: `loading` true shows it, false
                // hides it.
                if (responseFromServer.loading) showProgressDialog() else hideProgressDialog()
            }
            else -> Timber.d("New Password Set Request Error Response")
        }
    }

    //----------------------------------------------------------------
    // Send the new password request and observe its response
    //----------------------------------------------------------------
    private fun performPinVerificationRequest() {
        // Without this, a previous request's LiveData would keep calling
        // `handleNewPasswordSetResponse` alongside the new one.
        liveDataForNewPassword?.removeObservers(this)
        createSetNewPasswordRequest()
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        liveDataForNewPassword?.observe(this@SetPasswordActivity) { responseFromServer ->
            handleNewPasswordSetResponse(responseFromServer)
        }
    }

    //----------------------------------------------------------------
    // Remove the pending callback that dismisses the screen
    //----------------------------------------------------------------
    private fun removeHandler() {
        runnable?.let { delayHandler?.removeCallbacks(it) }
    }

    //----------------------------------------------------------------
    // Setup confirm password input field handling and validation
    //----------------------------------------------------------------
    private fun setupConfirmPasswordInputFieldHandling() {

        // The confirm field starts locked and is unlocked by the password watcher once a valid
        // password has been typed.
        dataBinding?.ltConfirmPasswordField?.let {
            it.enableContainer(false)
            it.enableFocusContainer(false)
        }

        dataBinding?.ltConfirmPasswordField?.inputField?.apply {

            // Monitor confirm password change while user is typing
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                    confirmPassword = s.toString()
                    // The button is disabled on every change and re-enabled only on a match. For
                    // example, with password "Abc12345", typing "Abc1234" leaves it off, and the
                    // next "5" turns it on and clears both error messages.
                    dataBinding?.btnNextStep?.isEnabled = false

                    // Validation
                    if (s.isNotEmpty() && ::password.isInitialized &&
                        password.isNotBlank() && password == confirmPassword
                    ) {
                        // Enable next button
                        dataBinding?.btnNextStep?.isEnabled = true
                        // Update error message
                        passwordError = ""
                        dataBinding?.ltPasswordField?.errorMessage = passwordError
                        // Update error message
                        confirmPasswordError = ""
                        dataBinding?.ltConfirmPasswordField?.errorMessage = confirmPasswordError
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // Handling keyboard on-screen button action click (Done, Next)
            setOnEditorActionListener { v, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {

                    // Validation
                    confirmPasswordError = ""

                    // Sets exactly one message: blank text gives the blank error, a mismatch gives
                    // the match error, and a matching value leaves it empty, which clears the
                    // error.
                    if (::confirmPassword.isInitialized && confirmPassword.isNotBlank()) {

                        if (password != confirmPassword) {
                            confirmPasswordError = getString(R.string.password_match)
                        }
                    } else {
                        confirmPasswordError = getString(R.string.confirmPassword_blank)
                    }

                    // Show error message according to the validation done
                    dataBinding?.ltConfirmPasswordField?.errorMessage = confirmPasswordError

                }
                // Returning false leaves the keyboard action unconsumed, so its default behaviour
                // (moving focus or closing the keyboard) still runs.
                false
            }
        }
    }

    //----------------------------------------------------------------
    // Dismiss the screen automatically after a short delay
    //----------------------------------------------------------------
    private fun setupHandler() {
        // A new `Handler` is created with the no-argument constructor, so it is bound to the
        // looper of the calling thread.
        delayHandler = Handler()
        // The delay is 1500 ms. Nothing is posted if the runnable was never set up.
        runnable?.let { delayHandler?.postDelayed(it, 1500L) }
    }

    //----------------------------------------------------------------
    // Setup password input field handling and validation
    //----------------------------------------------------------------
    private fun setupPasswordInputFieldHandling() {
        dataBinding?.ltPasswordField?.inputField?.apply {

            // Monitor password change while user is typing
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                    password = s.toString()

                    // Every edit first locks the button and the confirm field. Only a password
                    // that passes `isPasswordValid` unlocks them again, so an invalid edit blocks
                    // submission even if the confirm field held a matching value.
                    dataBinding?.btnNextStep?.isEnabled = false
                    dataBinding?.ltConfirmPasswordField?.enableContainer(false)
                    dataBinding?.ltConfirmPasswordField?.enableFocusContainer(false)

                    // Validation
                    if (isPasswordValid(password)) {

                        dataBinding?.ltConfirmPasswordField?.enableContainer(true)
                        dataBinding?.ltConfirmPasswordField?.enableFocusContainer(true)
                        // NEXT moves the keyboard on to the now-enabled confirm field. The else
                        // branch switches back to DONE while the password is invalid.
                        dataBinding?.ltPasswordField?.inputField?.imeOptions =
                            EditorInfo.IME_ACTION_NEXT

                        // Check other field data state
                        if (::confirmPassword.isInitialized && confirmPassword.isNotBlank()
                            && password == confirmPassword
                        ) {
                            // Enable next button
                            dataBinding?.btnNextStep?.isEnabled = true

                            // Update error message
                            passwordError = ""
                            dataBinding?.ltPasswordField?.errorMessage = passwordError

                            // Update error message
                            confirmPasswordError = ""
                            dataBinding?.ltConfirmPasswordField?.errorMessage =
                                confirmPasswordError
                        }
                    } else {
                        dataBinding?.ltPasswordField?.inputField?.imeOptions =
                            EditorInfo.IME_ACTION_DONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // Handling keyboard on-screen button action click (Done, Next)
            setOnEditorActionListener { v, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {

                    // Validation
                    passwordError = ""

                    // Same pattern as the confirm field: blank text gives the blank error, text
                    // failing `isPasswordValid` gives the policy error, and otherwise the message
                    // stays empty.
                    if (::password.isInitialized && password.isNotBlank()) {

                        if (isPasswordValid(password).not()) {
                            passwordError = getString(R.string.password_policy)
                        }
                    } else {
                        passwordError = getString(R.string.password_blank)
                    }

                    // Show error message according to the validation done
                    dataBinding?.ltPasswordField?.errorMessage = passwordError

                    // Sets the confirm field's keyboard action to DONE.
                    dataBinding?.ltConfirmPasswordField?.inputField?.imeOptions =
                        EditorInfo.IME_ACTION_DONE
                }
                // Not consuming the action lets the default focus or keyboard behaviour continue.
                false
            }
        }
    }

    //----------------------------------------------------------------
    // Setup the runnable that logs the event and closes the screen
    //----------------------------------------------------------------
    private fun setupRunnableForScreenDismiss() {
        // Runs only when posted by `setupHandler` after a successful response. It logs the
        // reset-password event, then closes the screen.
        runnable = Runnable {
            AppEventLogs.sendResetPasswordEvent()
            finish()
        }
    }

    //----------------------------------------------------------------
    // Initialize screen UI first time
    //----------------------------------------------------------------
    private fun setupScreenUI() {

        // Setup screen title
        dataBinding?.tvEnterPassword?.let {
            // The title text is styled through the `applySpan` extension using the given string
            // resource.
            it.applySpan(R.string.registerStep3Title)
        }

        // Setup password input handling
        setupPasswordInputFieldHandling()

        // Setup confirm password input handling
        setupConfirmPasswordInputFieldHandling()

        // Setup dismiss screen runnable
        setupRunnableForScreenDismiss()

        // Event Listeners
        dataBinding?.btnNextStep?.setOnClickListener {
            // This listener is the only path that sends the request.
            validateUserNewPassword()
        }
    }

    //----------------------------------------------------------------
    // Setup screen toolbar
    //----------------------------------------------------------------
    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
    }

    //----------------------------------------------------------------
    // Check network status & start verify pin request flow
    //----------------------------------------------------------------
    private fun validateUserNewPassword() {

        // Overwrites the watcher values with trimmed field text, so the request carries the
        // password without surrounding whitespace. Missing views give an empty string.
        password = dataBinding?.ltPasswordField?.text()?.trim() ?: ""
        confirmPassword = dataBinding?.ltConfirmPasswordField?.text()?.trim() ?: ""

        // Offline, only a toast is shown and no request or observer is created.
        if (checkNetworkStatus()) {
            performPinVerificationRequest()
        } else {
            GeneralHelpers.showNoInternetToast()
        }
    }
}
