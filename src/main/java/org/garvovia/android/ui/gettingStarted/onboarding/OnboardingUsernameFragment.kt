/*
 * Collects a username during onboarding, checks it locally while it is typed and again on submit,
 * then asks ProfileRepository whether it is available. onViewCreated must run setupViews first,
 * because that registers this fragment with OnboardingActivity so the activity's action and back
 * buttons reach it. Submitting goes through validateUsername, then
 * sendAccountAvailabilityCheckRequest, and each reply lands in handleAccountCompatibilityResponse.
 * On success the name is written to the activity's shared view model and
 * OnboardingLoginDetailsFragment is added. Each new request replaces the LiveData stored in
 * liveDataForAccountAvailability, and requestedUsername records which name that request carried.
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
import app.helpers.appendLoading
import app.helpers.showNoInternetToast
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.databinding.FragmentOnboardingUsernameBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.isUserNameValid
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * Onboarding step asking for a username; the username's availability is checked
 * before moving on to [OnboardingLoginDetailsFragment].
 */
class OnboardingUsernameFragment : BaseFragment<FragmentOnboardingUsernameBinding>(),
    OnboardingActivity.IOnboardingActivity {

    /**
     * Builds a fresh fragment with no arguments.
     */
    companion object {
        fun newInstance(): OnboardingUsernameFragment {
            return OnboardingUsernameFragment()
        }
    }

    /**
     * Injected before use; createAccountAvailabilityCheckRequest dereferences it, so a request
     * made before injection would throw.
     */
    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Holds the last trimmed text, written by the text watcher or by validateUsername; reading it
     * before either has run throws.
     */
    private lateinit var username: String
    private lateinit var usernameError: String
    /**
     * Copy of username taken when a request is sent, so the success branch saves the name the
     * server checked even if the field was edited meanwhile.
     */
    private lateinit var requestedUsername: String

    /**
     * Holds only the latest request's stream, so its observers can be detached before the next
     * request replaces it.
     */
    private var liveDataForAccountAvailability: LiveData<Resource<MessageResponse>>? = null

    /**
     * Only builds the LiveData; nothing is observed until sendAccountAvailabilityCheckRequest
     * attaches a handler.
     */
    private fun createAccountAvailabilityCheckRequest(
        emailAddress: String? = null,
        userName: String? = null
    ) {
        liveDataForAccountAvailability =
            userProfileRepository.performAccountAvailabilityCheck(emailAddress, userName)
    }

    private fun handleAccountCompatibilityResponse(userResponse: Resource<MessageResponse>) {
        when (userResponse.status) {
            // requestedUsername is the value validateUsername read just before sending the request. Storing
            // it in the shared view model lets setupUsernameField pre-fill it when this step is
            // shown again.
            Status.SUCCESS -> {
                (activity as OnboardingActivity).viewModel.setUsername(requestedUsername)
                (activity as OnboardingActivity).addFragment(OnboardingLoginDetailsFragment.newInstance())
            }
            // An empty server message falls back to a generic toast; otherwise the message is
            // shown inline under the field, with a red cross.
            Status.ERROR -> {
                if (userResponse.message.isNullOrEmpty()) {
                    CustomToast().error(getString(R.string.unknownError))
                } else {
                    dataBinding?.ltUserNameField!!.setErrorMessage(userResponse.message)
                    context?.getDrawable(R.drawable.ic_cross_on_circle_red)?.let {
                        dataBinding?.ltUserNameField?.setEndDrawable(it)
                    }
                }
            }
            // LOADING carries its own flag, so the same status both shows and hides the progress
            // dialog.
            Status.LOADING -> {
                Timber.d(userResponse.appendLoading("Display Loader "))
                if (userResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            // Host errors go to a toast instead of the field.
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }
            else -> Timber.d("Account Compatibility Error Response")
        }
    }

    private fun sendAccountAvailabilityCheckRequest(
        emailAddress: String? = null,
        userName: String? = null
    ) {
        if (liveDataForAccountAvailability == null) {
            createAccountAvailabilityCheckRequest(
                emailAddress,
                userName
            )
        } else {
            // Detaching the previous stream first means only the newest request reaches the
            // handler; otherwise a late reply for an older name could still advance the flow.
            liveDataForAccountAvailability?.let {
                it.removeObservers(viewLifecycleOwner)
                createAccountAvailabilityCheckRequest(
                    emailAddress,
                    userName
                )
            }
        }


        // Observation is bound to the view lifecycle, so replies stop arriving once the view is
        // destroyed.
        liveDataForAccountAvailability?.observe(viewLifecycleOwner) { handleAccountCompatibilityResponse(it) }
    }

    /**
     * Wires the field: a pre-fill from the shared view model, live icon feedback and keyboard
     * submission.
     */
    private fun setupUsernameField() {
        (activity as OnboardingActivity).viewModel.username.observe(viewLifecycleOwner) { prefilledUsername ->
            dataBinding?.ltUserNameField?.setText(prefilledUsername)
        }
        dataBinding?.ltUserNameField!!.inputField.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                // Live feedback only swaps the icon when the name is invalid and shows no message;
                // a valid entry also clears any earlier error. For example, "abcd" (4 chars) gets
                // a red cross, while "abcde", if isUserNameValid accepts it, gets a green tick.
                override fun afterTextChanged(s: Editable) {
                    username = s.toString().trim()
                    if (username.length < 5 || !username.isUserNameValid()) {
                        context?.getDrawable(R.drawable.ic_cross_on_circle_red)?.let {
                            dataBinding?.ltUserNameField?.setEndDrawable(it)
                        }
                    } else {
                        usernameError = ""
                        dataBinding?.ltUserNameField!!.setErrorMessage(usernameError)
                        context?.getDrawable(R.drawable.ic_tick_on_circle_green)?.let {
                            dataBinding?.ltUserNameField?.setEndDrawable(it)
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

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

            // Next and Done run the same validation as the action button; returning false leaves
            // the action to the default handling as well.
            editText.setOnEditorActionListener { _, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> {
                        validateUsername()
                    }
                }
                false
            }
        }
    }

    private fun setupViews() {

        dataBinding?.txtYourName?.applySpan(R.string.tell_your_username)

        (activity as OnboardingActivity).apply {
            // Registers this fragment so the activity forwards onActionButtonClicked and
            // onBackButtonClicked here.
            setIOnboardListener(this@OnboardingUsernameFragment)
            hideScreenTitle()
            changeActionButtonText(R.string.next)
        }

        setupUsernameField()
    }

    private fun validateUsername() {
        usernameError = ""
        username =
            dataBinding?.ltUserNameField?.text().toString().trim()
        usernameError = ""
        // Checks run in order and the first failure wins: "  ab " trims to "ab", is not blank, and
        // so gets the length message.
        when {
            username.isNullOrBlank() -> usernameError = getString(
                R.string.username_blank
            )
            username.length < 5 -> usernameError = getString(
                R.string.username_length
            )
            !username.isUserNameValid() -> usernameError = getString(
                R.string.username_valid
            )
        }
        if (usernameError.isNotBlank()) {
            context?.getDrawable(R.drawable.ic_cross_on_circle_red)?.let {
                dataBinding?.ltUserNameField?.setEndDrawable(it)
            }
        }
        // Passing an empty string here clears any message left from an earlier attempt.
        dataBinding?.ltUserNameField!!.setErrorMessage(usernameError)
        if (usernameError.isBlank()) {
            // A request is sent only when the network check passes; the green tick is set before
            // the server has answered.
            if (checkNetworkStatus()) {
                context?.getDrawable(R.drawable.ic_tick_on_circle_green)?.let {
                    dataBinding?.ltUserNameField?.setEndDrawable(it)
                }
                requestedUsername = username
                sendAccountAvailabilityCheckRequest(null, username)
            } else {
                showNoInternetToast()
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingUsernameBinding
        get() = FragmentOnboardingUsernameBinding::inflate

    /**
     * The activity's action button triggers the same validation as the keyboard action.
     */
    override fun onActionButtonClicked() {
        validateUsername()
    }

    override fun onBackButtonClicked() {
        (activity as OnboardingActivity).onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    private fun setupListeners() {
    }
}
