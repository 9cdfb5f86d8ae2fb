/*
 * Runs an email-and-password login screen. Text watchers copy each field into email or password
 * and toggle the login button, and the keyboard's Next/Done action shows a blank-field error. The
 * button click re-reads and trims both fields, validates them, checks the network, disables the
 * button and observes a LiveData login result from ProfileRepository on the view lifecycle. A
 * successful login saves the profile to the database, and once that save succeeds it starts a
 * settings fetch whose result goes to shared preferences, then opens HomeActivity in a fresh task.
 * Error statuses show a toast, and loading statuses show or hide a progress dialog.
 */
package org.garvovia.android.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.LoginRequest
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.databinding.FragmentEmailLoginBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.forgot.ForgotActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.extension.observeUntilAnswered
import org.garvovia.android.utils.extension.saveUserSettingsInSharedPrefs
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class EmailLoginFragment : BaseFragment<FragmentEmailLoginBinding>() {

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Null until the field is first edited or the button is clicked; watchers store raw text,
     * while validation overwrites it with trimmed text.
     */
    private var password: String? = null
    private var email: String? = null

    /**
     * An empty string means no error, and each value is passed as-is to setErrorMessage.
     */
    private var emailError = ""
    private var passwordError = ""

    /**
     * Kept so a repeated login attempt can detach observers from the previous LiveData before it
     * is replaced.
     */
    private var liveDataForEmailLogin: LiveData<Resource<UserData>>? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmailLoginBinding
        get() = FragmentEmailLoginBinding::inflate

    /**
     * Only resetErrorMessageAndUpdateUI enables the button again.
     */
    private fun disableLoginButton() {
        dataBinding?.btnLogin?.setEnabled(false)
    }

    private fun setupPasswordFieldHandling() {
        dataBinding?.ltPassword?.inputField?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    password = s.toString()
                    // Enables the button only when this field is non-empty and the stored email is
                    // non-blank; e.g. typing "a" here while email holds "   " leaves the button as
                    // it was.
                    if (s.isNotEmpty()) {
                        if (email?.isNotBlank() == true) {
                            resetErrorMessageAndUpdateUI()
                        }
                    } else {
                        disableLoginButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // Shows password_blank when the password was never typed (null) or is only whitespace,
            // and clears the error otherwise; returning false leaves the action unconsumed so
            // default keyboard handling still runs.
            setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    passwordError = ""
                    if (password == null)
                        passwordError = getString(R.string.password_blank)
                    else {
                        if (password!!.isBlank())
                            passwordError = getString(R.string.password_blank)
                    }

                    dataBinding?.ltPassword?.setErrorMessage(passwordError)
                }
                false
            }

        }
    }

    private fun setupForgetPasswordHandling() {
        dataBinding?.run {
            tvForgetLink.setOnClickListener {
                val intent = Intent(activity, ForgotActivity::class.java)
                activity?.startActivity(intent)
            }
        }
    }

    private fun setupEmailAddressFieldHandling() {
        dataBinding?.ltEmailTextInput?.inputField?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    email = s.toString()
                    if (s.isNotEmpty()) {
                        // The mirror of the password watcher: both stored values must be usable
                        // before the button is enabled.
                        if (password?.isNotBlank() == true) {
                            resetErrorMessageAndUpdateUI()
                        }
                    } else {
                        disableLoginButton()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // Same rule as the password field, using email_blank.
            setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    emailError = ""
                    if (email == null)
                        emailError = getString(R.string.email_blank)
                    else {
                        if (email!!.isBlank())
                            emailError = getString(R.string.email_blank)
                    }
                    dataBinding?.ltEmailTextInput?.setErrorMessage(emailError)
                }
                false
            }
        }
    }

    private fun validateFieldsAndHandleLoginRequest() {
        // Reads the fields directly instead of the watcher values, so surrounding spaces are
        // dropped; toString always returns a non-null String, so the !! below cannot throw.
        email = dataBinding?.ltEmailTextInput?.inputField?.text.toString().trim()
        password = dataBinding?.ltPassword?.inputField?.text.toString().trim()

        // The click path uses the *_required messages, while the editor actions use the *_blank
        // ones.
        emailError = if (email!!.isBlank())
            getString(R.string.email_required)
        else
            ""

        dataBinding?.ltEmailTextInput?.setErrorMessage(emailError)

        passwordError = if (password!!.isBlank())
            getString(R.string.password_required)
        else
            ""

        dataBinding?.ltPassword?.setErrorMessage(passwordError)

        if (emailError.isBlank() && passwordError.isBlank()) {
            if (checkNetworkStatus()) {
                // Disabled before the request goes out; it is re-enabled only when a watcher sees
                // both fields usable again.
                dataBinding?.btnLogin?.isEnabled = false
                performUserLogin()
            } else {
                // When offline, the button stays enabled and no request is made.
                GeneralHelpers.showNoInternetToast()
            }
        }
    }

    /**
     * Called only from the text watchers, so any edit that leaves both fields filled clears both
     * errors at once.
     */
    private fun resetErrorMessageAndUpdateUI() {
        passwordError = ""
        emailError = ""
        dataBinding?.run {
            btnLogin.isEnabled = true
            ltEmailTextInput.setErrorMessage(emailError)
            ltPassword.setErrorMessage(passwordError)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupForgetPasswordHandling()
        setupEmailAddressFieldHandling()
        setupPasswordFieldHandling()

        dataBinding?.btnLogin?.run {
            setOnClickListener {
                validateFieldsAndHandleLoginRequest()
            }
        }
    }

    /**
     *Responsible for performing login network requests and observing Live data
     */
    private fun performUserLogin() {

        // Without this, results from an earlier attempt's LiveData would also reach
        // handleEmailLoginResponse.
        liveDataForEmailLogin?.removeObservers(viewLifecycleOwner)
        // Must run before observe, because it replaces liveDataForEmailLogin with the new
        // request's LiveData.
        createUserLoginRequest()
        liveDataForEmailLogin?.observe(viewLifecycleOwner, {
            handleEmailLoginResponse(it)
        })
    }

    /**
     * Compile the login request data into request model
     */
    private fun createUserLoginRequest() {

        // The !! rely on validateFieldsAndHandleLoginRequest having just set both values; the
        // email is sent as the username.
        val loginRequest = LoginRequest(
            password = password!!,
            username = email!!
        )

        liveDataForEmailLogin = userProfileRepository.performUserEmailLogin(loginRequest)
    }


    /*
    * This method will handle all the response related to the email login scenario*/

    private fun handleEmailLoginResponse(userResponse: Resource<UserData>) {
        when (userResponse.status) {
            Status.SUCCESS -> {
                // A SUCCESS carrying null data does nothing, so the button stays disabled until a
                // field is edited.
                userResponse.data?.let {
                    CustomToast().success(it.message)
                    // The profile, its role permissions and its roles are passed separately, all
                    // taken from the nested data.
                    saveUserProfileInDataBase(
                        it.data,
                        it.data?.rolePermissions,
                        it.data?.roles,
                        object : SaveProfileListener {
                            // On a failed save, the user stays on this screen with only an error
                            // toast.
                            override fun onFailure(t: Throwable) {
                                t.printStackTrace()
                                CustomToast().error(t.message ?: getString(R.string.unknownError))
                            }

                            override fun onSuccess() {
                                // The settings fetch is started but not awaited; its result is
                                // handled on its own in handleUserSettingsResponse.
                                fetchUserAppSettingsServerCall()
                                val touchPointIntent = Intent(activity, HomeActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK empties the current task, so
                                // Back does not return to the login screen.
                                touchPointIntent.flags =
                                    (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity?.startActivity(touchPointIntent)
                                activity?.finish()
                            }
                        })
                }
            }
            Status.ERROR -> {
                CustomToast().error(userResponse.message)
            }

            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                // One LOADING status both shows and hides the dialog; its loading flag decides
                // which.
                if (userResponse.loading)
                    showProgressDialog()
                else
                    hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }

            else -> Timber.d("Facebook Compatibility Auth Error Response")
        }
    }

    /**
     * This method will handle all the network request made to fetch user app settings from the server
     */
    private fun fetchUserAppSettingsServerCall() {
        // Each settings result is routed to handleUserSettingsResponse.
        userProfileRepository.getUserSettings().observeUntilAnswered { handleUserSettingsResponse(it) }
    }

    /**
     * This method will handle all the response for fetching user settings data .
     */

    private fun handleUserSettingsResponse(response: Resource<UserSettingsResponse>) {

        when (response.status) {
            Status.SUCCESS -> {
                // A missing body or missing settings returns silently, and nothing is saved.
                val responseData = response.data ?: return
                val userSettings = responseData.settings ?: return
                userSettings.saveUserSettingsInSharedPrefs()

            }
            else -> {
                // A failed fetch is only logged, because navigation to HomeActivity has already
                // happened.
                Timber.i("Could not fetch settings")
            }
        }
    }
}
