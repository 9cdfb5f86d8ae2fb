/*
 * Collects an email and password during onboarding, checks the email on the device and then asks
 * the server whether it is available, and only then checks the password and moves on to the
 * profile image step. The fragment registers itself with the hosting OnboardingActivity, so the
 * activity's action button, like next or done on either field, runs validateEmail. A locally valid
 * email starts an availability request whose LiveData is observed. A SUCCESS response runs
 * validatePassword, which writes both values into the activity's shared view model and adds the
 * next fragment. The fields are prefilled from that view model, and text watchers clear errors
 * once the input becomes valid.
 */
package org.garvovia.android.ui.gettingStarted.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import app.helpers.Helpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.databinding.FragmentOnboardingLoginDetailsBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.isEmailValid
import org.garvovia.android.utils.extension.isPasswordValid
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class OnboardingLoginDetailsFragment : BaseFragment<FragmentOnboardingLoginDetailsBinding>(),
    OnboardingActivity.IOnboardingActivity {
    /**
     * An empty string means no error: validateEmail and validatePassword decide whether to proceed
     * by testing these with isBlank.
     */
    private var passwordError = ""
    private var emailError = ""
    /**
     * Kept so that a later request can detach the observers of the previous one before it is
     * replaced.
     */
    private var liveDataForAccountAvailability: LiveData<Resource<MessageResponse>>? = null
    /**
     * Set by the email watcher and overwritten with a trimmed copy in validateEmail; the password
     * is set only by its watcher, untrimmed.
     */
    private var email: String = ""
    private var password: String = ""

    @Inject
    lateinit var userProfileRepository: ProfileRepository


    companion object {
        fun newInstance() = OnboardingLoginDetailsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupListeners() {

    }

    /**
     * Only builds the repository LiveData; observing it is left to
     * sendAccountAvailabilityCheckRequest.
     */
    private fun createAccountAvailabilityCheckRequest(
        emailAddress: String? = null,
        userName: String? = null
    ) {
        liveDataForAccountAvailability = userProfileRepository.performAccountAvailabilityCheck(
            emailAddress,
            userName
        )
    }

    /**
     * SUCCESS means the email may be used, so the password is checked next; an ERROR with a
     * message is shown under the email field, and one without a message becomes a generic toast.
     */
    private fun handleAccountCompatibilityResponse(userResponse: Resource<MessageResponse>) {
        when (userResponse.status) {
            Status.SUCCESS -> {
                validatePassword()
            }
            Status.ERROR -> {

                if (userResponse.message.isNullOrEmpty())
                    CustomToast().error(getString(R.string.unknownError))
                else {
                    dataBinding?.tlEmailAddress!!.setErrorMessage(userResponse.message)
                }
            }
            Status.LOADING -> {
                Timber.d(Helpers.appendLoading(userResponse, "Display Loader "))
                // The loading flag decides whether the progress dialog is shown or hidden, so one
                // status covers both the start and the end of the request.
                if (userResponse.loading)
                    showProgressDialog()
                else
                    hideProgressDialog()
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }
            else -> {
                Timber.d("Account Compatibility Error Response")
            }
        }

    }

    /**
     * Each call starts a fresh request. Pressing Next twice removes the observers of the first
     * LiveData before the second is created, so a late first response cannot run the handler again
     * and navigate twice.
     */
    private fun sendAccountAvailabilityCheckRequest(
        emailAddress: String? = null,
        userName: String? = null
    ) {
        if (liveDataForAccountAvailability == null) {
            createAccountAvailabilityCheckRequest(emailAddress, userName)
        } else {
            liveDataForAccountAvailability?.removeObservers(viewLifecycleOwner)
            createAccountAvailabilityCheckRequest(emailAddress, userName)
        }
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        liveDataForAccountAvailability?.observe(viewLifecycleOwner, {
            handleAccountCompatibilityResponse(it)
        })
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentOnboardingLoginDetailsBinding get() = FragmentOnboardingLoginDetailsBinding::inflate

    /**
     * Values already held in the activity's view model, for example after returning from a later
     * step, are written back into the fields and the checkbox.
     */
    private fun setupEmailAndPasswordField() {
        (activity as OnboardingActivity).viewModel.email.observe(viewLifecycleOwner) {
            dataBinding?.tlEmailAddress?.setText(it)
        }
        (activity as OnboardingActivity).viewModel.password.observe(viewLifecycleOwner) {
            dataBinding?.ltPasswordField?.setText(it)
        }
        (activity as OnboardingActivity).viewModel?.receiveEmailUpdates?.observe(viewLifecycleOwner) {
            dataBinding?.checkboxNewsLetter?.isChecked = it
        }
        dataBinding?.tlEmailAddress!!.inputField.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    email = s.toString()
                    // The watcher only clears an error once the text is a valid email; it never
                    // sets one, so errors appear only when validateEmail runs.
                    if (s.isNotEmpty()) {
                        if (email.isEmailValid()) {
                            emailError = ""
                            dataBinding?.tlEmailAddress!!.setErrorMessage(emailError)
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    validateEmail()
                }
                // Returning false lets the field's default editor action, such as moving focus,
                // still take place.
                false
            }
        }
        dataBinding?.ltPasswordField!!.inputField.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    password = s.toString()
                    // A valid password switches the keyboard action to NEXT, otherwise to DONE;
                    // either action runs validateEmail in the listener below, so both lead down
                    // the same path.
                    if (password.isPasswordValid()) {
                        dataBinding?.ltPasswordField!!.inputField.imeOptions =
                            EditorInfo.IME_ACTION_NEXT
                        passwordError = ""
                        dataBinding?.ltPasswordField!!.setErrorMessage(passwordError)
                    } else {
                        dataBinding?.ltPasswordField!!.inputField.imeOptions =
                            EditorInfo.IME_ACTION_DONE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    validateEmail()
                }
                false
            }
        }
    }


    private fun setupViews() {

        dataBinding?.txtYourName?.applySpan(R.string.create_login_details)
        (activity as OnboardingActivity).apply {
            // Registering here makes the activity's action and back buttons call
            // onActionButtonClicked and onBackButtonClicked on this fragment.
            setIOnboardListener(this@OnboardingLoginDetailsFragment)
            hideScreenTitle()
            changeActionButtonText(R.string.next)
        }
        setupEmailAndPasswordField()
        // Each toggle is written straight to the view model, which keeps the checkbox and the
        // observer above in step.
        dataBinding?.checkboxNewsLetter?.setOnCheckedChangeListener { buttonView, isChecked ->
            (activity as OnboardingActivity).viewModel?.setReceiveEmailUpdates(isChecked)
        }
    }

    override fun onActionButtonClicked() {
        validateEmail()
    }

    private fun validateEmail(): Boolean {
        var isValid: Boolean
        emailError = ""
        // Reading the field again and trimming it means surrounding spaces typed by the user never
        // reach the request or the view model.
        email = dataBinding?.tlEmailAddress?.text().toString().trim()

        if (email.isBlank()) {
            emailError = getString(R.string.email_required)
        } else {
            if (!email.isEmailValid()) {
                emailError = getString(R.string.invalid_email)
            }
        }
        dataBinding?.tlEmailAddress!!.setErrorMessage(emailError)
        // The result reflects only the local format check: offline it still returns true after the
        // toast, and server availability is reported later through the observer.
        if (emailError.isBlank()) {
            if (checkNetworkStatus()) {
                sendAccountAvailabilityCheckRequest(emailAddress = email)
            } else {
                Helpers.showNoInternetToast()
            }
            isValid = true
        } else {
            isValid = false
        }

        return isValid
    }

    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    /**
     * Runs only after a SUCCESS availability response. For example, a blank password sets
     * password_blank, and a non-blank one failing isPasswordValid sets invalid_password; either
     * stops navigation.
     */
    private fun validatePassword() {
        passwordError = ""
        if (password.isBlank()) {
            passwordError = getString(R.string.password_blank)
        } else {
            if (!password.isPasswordValid()) {
                passwordError = getString(R.string.invalid_password)
            }
        }
        dataBinding?.ltPasswordField!!.setErrorMessage(passwordError)
        // The email and password are stored in the view model before the next fragment is added,
        // so the following steps can read them.
        if (passwordError.isBlank()) {
            (activity as OnboardingActivity).viewModel.setEmail(email)
            (activity as OnboardingActivity).viewModel.setPassword(password)
            (activity as OnboardingActivity).addFragment(OnboardingProfileImageFragment.newInstance())
        }

    }
}
