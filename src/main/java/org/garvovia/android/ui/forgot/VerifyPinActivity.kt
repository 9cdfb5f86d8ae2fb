/*
 * Drives the screen where a user enters the PIN sent for a password reset and can ask for a new
 * code. onCreate sets up the toolbar, reads the email and message extras, then wires the views.
 * Completing the PIN field stores the PIN in pinCode and enables the next button. Tapping next
 * observes a verification LiveData from the repository; on success with data, the PIN goes to
 * SetPasswordActivity as the "token" extra and this screen finishes. Before each resend or verify,
 * the observers on the previous LiveData are removed, so only the newest request's results reach
 * the handlers.
 */
package org.garvovia.android.ui.forgot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.LiveData

import app.helpers.GeneralHelpers

import javax.inject.Inject

import org.garvovia.android.R
import org.garvovia.android.data.model.ForgotRequest
import org.garvovia.android.data.model.ForgotResponse
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.databinding.ActivityVerifyPinBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.setHeadingFont
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.ui.CustomToast

import timber.log.Timber

class VerifyPinActivity : MvvmBaseActivity<ActivityVerifyPinBinding>() {

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Assigned only by the OTP completion listener; reading it earlier throws
     * UninitializedPropertyAccessException, so verification depends on the field having completed
     * first.
     */
    lateinit var pinCode: String

    /**
     * Kept so the next resend can detach this activity from the previous request before replacing
     * it.
     */
    private var liveDataForPasswordReSend: LiveData<Resource<ForgotResponse>>? =
        null
    private var liveDataForPinVerification: LiveData<Resource<MessageResponse>>? =
        null
    private var userEmailAddress: String? = null

    private fun createForgetPasswordRequest() {
        // The stored email may be null if the "email" extra was absent; it is passed through
        // unchanged.
        liveDataForPasswordReSend =
            userProfileRepository.performUserPasswordResetRequest(
                ForgotRequest(
                    userEmailAddress,
                    true
                ))
    }

    private fun getBundleData() {
        // Read once here, shown on screen and reused by every resend request.
        userEmailAddress = intent.getStringExtra("email")
        // Shows the message extra passed in by the caller as a success toast on arrival.
        CustomToast().success(intent.getStringExtra("message"))
    }

    private fun handleForgetPasswordResendResponse(responseFromServer: Resource<ForgotResponse>) {
        when (responseFromServer.status) {
            Status.SUCCESS -> {
                responseFromServer.data?.let { data ->
                    CustomToast().success(data.message)
                }
            }
            Status.ERROR -> {
                CustomToast().error(responseFromServer.message)
            }
            Status.LOADING -> {
                Timber.d(
                    GeneralHelpers.appendLoading(
                        responseFromServer,
                        "Display Loader "))
                // A LOADING status both opens and closes the loader: the loading flag decides
                // which.
                if (responseFromServer.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(responseFromServer.message)
            }
            else -> {
                Timber.d("Forget Password Resend Request Error Response")
            }
        }
    }

    private fun handlePinVerificationResponse(responseFromServer: Resource<MessageResponse>) {
        when (responseFromServer.status) {
            Status.SUCCESS -> {
                // Navigation happens only with non-null data; a SUCCESS without data leaves the
                // user on this screen with no toast.
                responseFromServer.data?.let { data ->
                    CustomToast().success(data.message)
                    startActivity(
                        Intent(
                            this,
                            SetPasswordActivity::class.java
                        ).apply {
                            // The entered PIN itself is handed on as the token for setting the new
                            // password.
                            putExtra("token", pinCode)
                        }
                    )
                    // Removes this screen so going back from SetPasswordActivity does not return
                    // here.
                    finish()
                }
            }
            Status.ERROR -> {
                CustomToast().error(responseFromServer.message)
            }
            Status.LOADING -> {
                Timber.d(
                    GeneralHelpers.appendLoading(
                        responseFromServer,
                        "Display Loader "))
                if (responseFromServer.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(responseFromServer.message)
            }
            else -> {
                Timber.d("Pin Verification Request Error Response")
            }
        }
    }

    private fun performForgetPasswordResendCodeRequest() {
        // Detaching first stops older requests from still driving toasts and the loader once a new
        // LiveData replaces the field.
        liveDataForPasswordReSend?.run {
            removeObservers(this@VerifyPinActivity)
        }
        createForgetPasswordRequest()
        liveDataForPasswordReSend?.observe(
            this
        ) {
            handleForgetPasswordResendResponse(it)
        }
    }

    private fun performPinVerificationRequest() {
        liveDataForPinVerification?.run {
            removeObservers(this@VerifyPinActivity)
        }
        // A fresh LiveData is requested on each tap, using the current pinCode.
        liveDataForPinVerification =
            userProfileRepository.performUserPasswordPinVerificationRequest(pinCode)
        liveDataForPinVerification?.observe(
            this
        ) {
            handlePinVerificationResponse(it)
        }
    }

    private fun setActionButtonListener() {
        dataBinding?.apply {
            resendCode.setOnClickListener {
                performForgetPasswordResendCodeRequest()
            }
            pinCodeField.setOtpCompletionListener {
                pinCode = it
                // Inside apply, this is the binding, so the qualifier reaches the activity's
                // dataBinding. The button is enabled here and is not disabled again by this code.
                this@VerifyPinActivity.dataBinding?.btnNextStep?.isEnabled = true
            }
            btnNextStep.setOnClickListener {
                // Connectivity is checked only for verification; resend sends without this check.
                if (checkNetworkStatus()) {
                    performPinVerificationRequest()
                } else {
                    GeneralHelpers.showNoInternetToast()
                }
            }
        }
    }

    private fun setUserEmailAddressOnUI() {
        dataBinding?.apply {
            tvUserForgotEmail.text = userEmailAddress
        }
    }

    private fun setVerifyCodeHeadingAppearance() {
        // The font is applied only when the heading view exists, and its current text is passed
        // back in.
        if (dataBinding?.tvHeadingVerify != null) {
            setHeadingFont(
                this@VerifyPinActivity,
                dataBinding?.tvHeadingVerify!!,
                dataBinding?.tvHeadingVerify!!.text.toString(), 1)
        }
    }

    private fun setupScreenUI() {
        setVerifyCodeHeadingAppearance()
        setUserEmailAddressOnUI()
        setActionButtonListener()
    }

    private fun setupToolbar() {
        dataBinding?.apply {
            // Blanks the built-in title so only the separate toolbarTitle view shows the label.
            toolbar.title = ""
            toolbarTitle.setText(R.string.forgot_password)
            setSupportActionBar(toolbar)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityVerifyPinBinding
        get() = ActivityVerifyPinBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Must run before setupScreenUI, which reads userEmailAddress to fill the email view.
        getBundleData()
        setupScreenUI()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Treats the toolbar's up arrow the same as the back button.
        onBackPressed()
        return true
    }
}
