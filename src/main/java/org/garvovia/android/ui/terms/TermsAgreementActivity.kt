/*
 * Shows the terms-agreement screen and, when the agree button is tapped, records that the terms
 * update was shown and then routes the user onward based on location permission, login origin and
 * notification state. onCreate first reads a login-origin flag, a parcelled user and a campaign
 * flag from the launching intent, then styles the text. Email and Facebook sign-up builders turn
 * that user into a request and store the returned LiveData in one shared field. The matching send
 * methods then observe it with handleAccountSignUpResponse, which shows toasts, toggles the loader
 * and, on success, saves the profile before opening home.
 */
package org.garvovia.android.ui.terms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.FacebookRequest
import org.garvovia.android.data.model.SignUpRequest
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.data.model.UserInfo
import org.garvovia.android.databinding.ActivityTermsBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.notification.NotificationPermissionActivity
import org.garvovia.android.ui.shareLocation.PermissionHandler
import org.garvovia.android.ui.shareLocation.ShareLocationActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.areNotificationsEnabled
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.setTextAppearanceForTermsAndConditions
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * Terms agreement activity.
 *
 * Screen which show terms and conditions to user. After agreeing to terms and conditions
 * [ChallengeCodeDecisionActivity] is launched when location permission is granted and
 * notifications are enabled, provided [didUserComeFromLoginScreen] is false.
 */

class TermsAgreementActivity : MvvmBaseActivity<ActivityTermsBinding>() {

    /**
     * This is lateinit, so reading it before it has been injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * User info used to build sign-up requests.
     */
    var user: UserInfo? = null

    /**
     * Whether launched from campaign.
     */
    var campaign: Boolean = false

    /**
     * Did user come from login screen.
     */
    private var didUserComeFromLoginScreen: Boolean = false
    /**
     * Holds the one sign-up stream currently being observed. Both send methods replace it, first
     * removing this activity's observers from the old stream so earlier results stop reaching the
     * handler.
     */
    private var liveDataForAccountSignUp: LiveData<Resource<SignUpResponse>>? = null

    override val bindingInflater: (LayoutInflater) -> ActivityTermsBinding
        get() = ActivityTermsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // A missing extra defaults to false, so a plain launch takes the new-user routing.
            didUserComeFromLoginScreen = it.getBooleanExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", false)
        }

        // Must run before any sign-up request, because the request builders read user and
        // campaign. Without a "data" extra, user stays null and no request is built.
        getBundleFromIntent()

        setupScreenLayout()

        dataBinding?.btnAgreeTerms?.setOnClickListener {
            // Set before branching so every route records that the terms were shown.
            GarvoviaManager.appManager.isTermsUpdateShownToUser = true
            // Routing: with permission and from login, go home with the task cleared; with
            // permission, not from login and notifications on, open challenge code; the same but
            // notifications off, open the notification prompt; without permission, open share
            // location.
            if (PermissionHandler().checkLocationPermission()) {
                if (didUserComeFromLoginScreen) {
                    val intent = Intent(this, HomeActivity::class.java)
                    // Clearing the task, plus finish(), leaves nothing behind Home, so back cannot
                    // return here.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                } else
                    if (areNotificationsEnabled(this))
                        // This activity is not finished on this branch, so pressing back returns
                        // to the terms screen.
                        startActivity(Intent(this, ChallengeCodeDecisionActivity::class.java))
                    else {
                        val intent = Intent(this, NotificationPermissionActivity::class.java)
                        // On this branch the forwarded flag is always false, since the login case
                        // was handled above.
                        intent.putExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", didUserComeFromLoginScreen)
                        startActivity(intent)
                    }
            } else {
                val intent = Intent(this, ShareLocationActivity::class.java)
                // The flag is forwarded so the next screen can keep the same login-origin routing.
                intent.putExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", didUserComeFromLoginScreen)
                startActivity(intent)
            }
        }
    }


    /**
     * Get bundle from intent.
     */
    private fun getBundleFromIntent() {
        user = intent.getParcelableExtra("data")
        campaign = intent.getBooleanExtra("campaign", false)
    }

    /**
     * Setup layout.
     */
    private fun setupScreenLayout() {
        setTextAppearanceForTermsAndConditions(this, dataBinding?.tvLearnMoreText, R.string.termsLearnMore)
        setAgreeToTermsTextAppearance()
    }

    /**
     * Handle [userResponse] in accordance to which different ui is shown.
     */
    private fun handleAccountSignUpResponse(userResponse: Resource<SignUpResponse>) {
        when (userResponse.status) {
            Status.SUCCESS -> {
                // A success that carries no data shows nothing and does not navigate.
                userResponse.data?.let { signUpResponse ->
                    CustomToast().success(signUpResponse.message)
                    // Navigation waits for the local save to finish, so Home opens only after the
                    // profile is stored.
                    saveUserProfileInDataBase(signUpResponse.data, signUpResponse.data?.rolePermissions, signUpResponse.data?.roles, object : SaveProfileListener {
                        override fun onFailure(t: Throwable) {
                            t.printStackTrace()
                            // Falls back to a generic string when the throwable has no message.
                            CustomToast().error(t.message ?: this@TermsAgreementActivity.getString(R.string.unknownError))
                        }

                        override fun onSuccess() {
                            val intent = Intent(this@TermsAgreementActivity, HomeActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    })
                }
            }

            // Both error kinds show the message carried by the resource.
            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }

            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                // A LOADING resource carries its own flag, so the same status both shows and hides
                // the dialog.
                if (userResponse.loading)
                    showProgressDialog()
                else
                    hideProgressDialog()
            }

            else -> {
                // Any other status is only logged, and the screen stays unchanged.
                Timber.d("Account Compatibility Error Response")
            }
        }
    }

    /**
     * Sign up by email.
     */
    private fun createEmailAccountCreationRequest() {
        user?.let {
            // When user is null, nothing is sent and the field keeps its previous value.
            liveDataForAccountSignUp = userProfileRepository.performUserSignUpFromEmail(SignUpRequest(it.username, it.password, it.email, it.fullname, campaign))
        }
    }

    /**
     * Send create email user request.
     */
    private fun sendCreateEmailUserRequest() {
        // Both branches build a new request; the else branch first detaches this activity from the
        // old stream.
        if (liveDataForAccountSignUp == null)
            createEmailAccountCreationRequest()
        else {
            liveDataForAccountSignUp?.removeObservers(this)
            createEmailAccountCreationRequest()
        }

        // Observing with the activity as lifecycle owner delivers results only while it is started
        // and drops the observer when it is destroyed.
        liveDataForAccountSignUp?.observe(this) {
            handleAccountSignUpResponse(it)
        }
    }

    /**
     * Create facebook account creation request.
     */
    private fun createFacebookAccountCreationRequest() {
        user?.let {
            // Unlike the email request, this one carries the external id, the picture URL and a
            // fixed provider string instead of a password.
            liveDataForAccountSignUp = userProfileRepository.performUserSignUpFromFacebook(FacebookRequest(it.username, it.email,
                    it.fullname, "FACEBOOK", it.id, it.profilePicURL, campaign))
        }
    }

    /**
     * Send create Facebook user request.
     */
    private fun sendCreateFacebookUserRequest() {
        if (liveDataForAccountSignUp == null)
            createFacebookAccountCreationRequest()
        else {
            liveDataForAccountSignUp?.removeObservers(this)
            createFacebookAccountCreationRequest()
        }

        liveDataForAccountSignUp?.observe(this) {
            handleAccountSignUpResponse(it)
        }
    }

    /**
     * Set text appearance.
     */
    private fun setAgreeToTermsTextAppearance() {
        // Applies the span defined by the bold agree-to-terms string resource to the text view.
        dataBinding?.tvAgreeToTerms?.applySpan(R.string.agreeToTermsBold)
    }
}
