/*
 * Collects an email address, checks it and sends a password-reset request through the repository,
 * then opens VerifyPinActivity when that request succeeds. A text watcher enables the next button
 * for a valid address, the keyboard's Next or Done action shows validation errors, and the button
 * re-validates the trimmed text and checks the network before sending. The fields email and
 * emailError are shared by these three paths. Each request replaces the stored LiveData, whose
 * observer turns loading, success and error states into a progress dialog, navigation or a toast.
 */
package org.garvovia.android.ui.forgot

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
import org.garvovia.android.data.model.ForgotRequest
import org.garvovia.android.data.model.ForgotResponse
import org.garvovia.android.databinding.FragmentForgotBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.isEmailValid
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class ForgotPasswordFragment: BaseFragment<FragmentForgotBinding>() {

    @Inject lateinit var userProfileRepository: ProfileRepository

    /**
     * This holds the LiveData of the latest request, so that a newer request can detach the
     * observers of an older one.
     */
    private var liveDataForPasswordForget: LiveData<Resource<ForgotResponse>>? = null

    /**
     * This is first assigned by the text watcher or a button click, and reading it earlier throws,
     * which is why the editor action checks isInitialized.
     */
    lateinit var email: String
    /**
     * An empty value means the address passed validation.
     */
    lateinit var emailError: String



    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentForgotBinding get() =
        FragmentForgotBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEnterEmailTextAppearance()
        setupEmailAddressInputHandling()
        dataBinding?.btnNextStep?.setOnClickListener {
            validateEmailAddressField()
        }

    }

    private fun setupEnterEmailTextAppearance() {
        dataBinding?.tvEnterEmail?.applySpan(R.string.registerStep1Title)
    }

    private fun setupEmailAddressInputHandling() {
        dataBinding?.ltEmailAddressInput?.inputField?.run {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // The button is disabled first and enabled again only for a non-empty, valid
                // address, so each edit re-decides it. A valid entry clears any error, but an
                // invalid one sets none. Only the editor action or the button shows that message,
                // so after clearing the field the button stays disabled and an older error stays
                // visible.
                override fun afterTextChanged(s: Editable) {

                    email = s.toString()
                    dataBinding?.btnNextStep?.isEnabled = false
                    if (s.isNotEmpty() && email.isEmailValid()) {
                        dataBinding?.btnNextStep?.isEnabled = true
                        emailError = ""
                        dataBinding?.ltEmailAddressInput?.errorMessage = emailError
                    }

                }
            })

            // Only Next and Done validate. The untrimmed text from the watcher is used, and a
            // field never typed into is treated as blank.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    emailError = ""
                    // email stays uninitialized until the user has typed something
                    if (this@ForgotPasswordFragment::email.isInitialized) {
                        if (email.isBlank()) {
                            emailError = getString(R.string.email_blank)
                        } else if (!email.isEmailValid()) {
                            emailError = getString(R.string.invalid_email)
                        }
                    } else {
                        emailError = getString(R.string.email_blank)
                    }

                    dataBinding?.ltEmailAddressInput?.errorMessage = emailError
                }

                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for it still runs.
                return@setOnEditorActionListener false
            }
        }
    }


    private fun validateEmailAddressField() {
        emailError = ""
        // Unlike the watcher, this trims the text, so leading or trailing spaces do not fail
        // validation.
        email = dataBinding?.ltEmailAddressInput?.inputField?.text.toString().trim()
        if (email.isBlank()) {
            emailError = getString(R.string.email_blank)
        } else if (!email.isEmailValid()) {
            emailError = getString(R.string.invalid_email)
        }

        dataBinding?.ltEmailAddressInput?.errorMessage = emailError
        // The button is disabled before sending, which stops repeated taps from starting more
        // requests while one is in flight.
        if (emailError.isBlank()) {
            if (checkNetworkStatus()) {
                dataBinding?.btnNextStep?.isEnabled = false
                performForgetPasswordRequest()
            } else {
                GeneralHelpers.showNoInternetToast()
            }


        }
    }


    private fun performForgetPasswordRequest() {
        // Both branches create a new request. The else branch first removes observers from the
        // previous LiveData, so only the newest request's responses reach the handler.
        if (liveDataForPasswordForget == null) {
            createForgetPasswordRequest()
        } else {
            liveDataForPasswordForget?.removeObservers(viewLifecycleOwner)
            createForgetPasswordRequest()
        }
        // Observing with viewLifecycleOwner ties delivery to the fragment's view and stops it once
        // the view is destroyed.
        liveDataForPasswordForget?.observe(viewLifecycleOwner) {
            handleForgetPasswordResponse(it)
        }

    }

    private fun createForgetPasswordRequest() {
        liveDataForPasswordForget = userProfileRepository.performUserPasswordResetRequest(ForgotRequest(email))
    }

    private fun handleForgetPasswordResponse(responseFromServer: Resource<ForgotResponse>) {
        when (responseFromServer.status) {
            Status.SUCCESS -> {
                // A success that arrives with null data does nothing.
                responseFromServer.data?.run {

                    val intent = Intent(activity, VerifyPinActivity::class.java)
                    // The qualified email is needed because, inside run, the receiver is the
                    // ForgotResponse, and message is read from that response.
                    intent.putExtra("email", this@ForgotPasswordFragment.email)
                    intent.putExtra("message", message)
                    startActivity(intent)
                    activity?.finish()
                }
            }
            // Both error statuses show the resource's message in an error toast.
            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(responseFromServer.message)
            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(responseFromServer, "Display Loader "))
                // A LOADING resource carries a flag, so the same status both shows and hides the
                // progress dialog.
                if (responseFromServer.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            else -> {
                // Any other status is only logged.
                Timber.d("Forget Password Request Error Response")
            }
        }
    }




}
