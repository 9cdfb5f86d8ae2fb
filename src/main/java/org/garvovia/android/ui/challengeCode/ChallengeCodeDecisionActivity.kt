/*
 * Lets the user either join with a challenge code typed into a bottom sheet or continue without
 * one, and signs them up as an anonymous user in both cases. Both buttons lead to
 * sendCreateAnonymousUserRequest, which observes the repository's LiveData and passes each emitted
 * Resource to handleAnonymousUserSignUpResponse. On success the profile is saved locally, and only
 * after that save succeeds is HomeActivity started in a cleared task. Errors are written into the
 * bottom sheet's code field, so the sheet bindings set up in setupBottomSheet are shared by every
 * response path.
 */
package org.garvovia.android.ui.challengeCode

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.helpers.showNoInternetToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.AnonymousUserSignUpRequest
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.databinding.ActivityChallengeCodeDecisionBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.validateChallengeCode
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import timber.log.Timber

class ChallengeCodeDecisionActivity : MvvmBaseActivity<ActivityChallengeCodeDecisionBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityChallengeCodeDecisionBinding
        get() = ActivityChallengeCodeDecisionBinding::inflate

    @Inject
    lateinit var userProfileRepository: ProfileRepository
    /**
     * Lateinit, assigned only in setupBottomSheet; reading it before onCreate has run that method
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingBottomSheetDialogEnterChallengeCode: LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
    private lateinit var bottomSheetDialogEnterChallengeCode: BottomSheetDialog

    /**
     * Null until the first request, then holds the most recent request's LiveData so its observers
     * can be removed before another request starts.
     */
    private var liveDataForAnonymousUserSignUp: LiveData<Resource<SignUpResponse>>? = null

    /**
     * Creates the anonymous user sign up request and keeps its live data
     */
    private fun createAnonymousUserCreationRequest(challengeCode: String? = null) {
        // Each call replaces the stored LiveData; challengeCode stays null when the user continues
        // without a code.
        liveDataForAnonymousUserSignUp = userProfileRepository.performAnonymousUserSignUp( AnonymousUserSignUpRequest(code = challengeCode))
    }

    /**
     * Handling anonymous user sign up response
     *@param userResponse Holds the status of the api hit and also any response data.
     * This means that it might have response data and for error state
     * it might contain the error message. [userResponse]
     */
    private fun handleAnonymousUserSignUpResponse(userResponse: Resource<SignUpResponse>,challengeCode: String? = null) {
        // LOADING only toggles the progress dialog, while SUCCESS, ERROR and HOST_ERROR change the
        // UI; any other status is only logged.
        when (userResponse.status) {
            Status.SUCCESS -> {
                // If the SUCCESS resource carries no data, nothing is saved and the screen stays
                // as it is.
                userResponse.data?.let {response->
                    saveUserProfileInDataBase(response.data,response.data?.rolePermissions,response.data?.roles,listener = object : SaveProfileListener {
                        override fun onFailure(t: Throwable) {
                            t.printStackTrace()
                            // A failed local save is reported like an API error, and the button
                            // stays disabled until the next edit re-validates the code in
                            // onTextChanged.
                            bindingBottomSheetDialogEnterChallengeCode.edtChallengeCode?.setErrorMessage(t.message ?: getString(R.string.unknownError))
                            bindingBottomSheetDialogEnterChallengeCode.btnAction?.isEnabled = false
                        }

                        override fun onSuccess() {
                            bottomSheetDialogEnterChallengeCode.dismiss()
                            val intent = Intent(this@ChallengeCodeDecisionActivity, HomeActivity::class.java)
                            // NEW_TASK with CLEAR_TASK removes this activity from the back stack,
                            // so Back from HomeActivity does not return here.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent.putExtra("org.garvovia.android.utils.constants.CHALLENGE_NAME", response.data?.challengeName)
                            intent.putExtra("org.garvovia.android.utils.constants.CHALLENGE_CODE", challengeCode)
                            // Set to true on this path whether or not a challenge code was
                            // entered.
                            intent.putExtra("org.garvovia.android.utils.constants.WITHOUT_CHALLENGE_CODE", true)
                            startActivity(intent)
                            finish()
                        }
                    })
                }
            }
            Status.ERROR, Status.HOST_ERROR -> {
                (bindingBottomSheetDialogEnterChallengeCode.edtChallengeCode)?.setErrorMessage(userResponse.message ?: getString(R.string.unknownError))
                bindingBottomSheetDialogEnterChallengeCode.btnAction?.isEnabled = false
            }
            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                // A LOADING resource carries its own loading flag, so the same status can both
                // show and hide the dialog.
                if(userResponse.loading){showProgressDialog()}else{hideProgressDialog()}
            }
            else -> {
                Timber.d("Account Compatibility Error Response")
            }
        }
    }

    private fun initializeListeners() {
        dataBinding?.btnEnterCode?.setOnClickListener {
            bottomSheetDialogEnterChallengeCode.show()
        }

        dataBinding?.btnContinueWithoutCode?.setOnClickListener {
            // This button checks connectivity first and shows a toast, so the field-error branch
            // in sendCreateAnonymousUserRequest is only reached when the check result changes in
            // between.
            if(!checkNetworkStatus()){
                showNoInternetToast()
                return@setOnClickListener
            }
            sendCreateAnonymousUserRequest()
        }
    }

    /**
     * Handling network status and if network is available then calling sign up api
     */
    private fun sendCreateAnonymousUserRequest(challengeCode: String? = null) {
        // When offline, no request is made; the message goes into the code field and the join
        // button is disabled until the text is edited.
        if (!checkNetworkStatus()) { bindingBottomSheetDialogEnterChallengeCode.edtChallengeCode?.setErrorMessage(getString(R.string.networkError))
        bindingBottomSheetDialogEnterChallengeCode.btnAction?.isEnabled = false; return }
        // Observers must be detached from the previous LiveData before it is replaced, because
        // once the reference is overwritten its observer can no longer be removed and would keep
        // delivering stale responses.
        liveDataForAnonymousUserSignUp?.removeObservers(this)
        createAnonymousUserCreationRequest(challengeCode)
        liveDataForAnonymousUserSignUp?.observe(this) {
            handleAnonymousUserSignUpResponse(it,challengeCode)
        }
    }

    /**
     * Sets up the bottom sheet dialog in which the challenge code is entered
     */

    private fun setupBottomSheet(){
        bindingBottomSheetDialogEnterChallengeCode = LayoutBottomSheetDialogJoinCreateChallengeCodeBinding.inflate(layoutInflater)
        bottomSheetDialogEnterChallengeCode = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        bottomSheetDialogEnterChallengeCode.setContentView(bindingBottomSheetDialogEnterChallengeCode.root)
        bottomSheetDialogEnterChallengeCode.makeBottomSheetDialogToShowFullLayout()
        bindingBottomSheetDialogEnterChallengeCode.apply {
            txtHeading.text = getString(R.string.enter_code_to_join)
            txtDesc.visibility = View.GONE
            btnAction.text = getString(R.string.join)
            edtChallengeCode?.inputField?.hint = getString(R.string.enter_activitation_code)
            // Appends AllCaps to the field's existing filters instead of replacing them, so any
            // filter already set on the field, such as a length limit, is kept.
            edtChallengeCode?.inputField?.filters = edtChallengeCode?.inputField?.filters?.plus(InputFilter.AllCaps())
            edtChallengeCode?.inputField?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    btnAction?.let {
                        // The button is enabled only while the current text passes
                        // validateChallengeCode, and each keystroke clears any earlier error,
                        // undoing the disabled state left by a failed request.
                        it.isEnabled = validateChallengeCode(p0.toString())
                        edtChallengeCode.setErrorMessage("")
                    }
                }
            })

            btnAction.setOnClickListener {
                val enteredChallenge = bindingBottomSheetDialogEnterChallengeCode.edtChallengeCode.inputField.text.toString()
                // Validated again on click, so an invalid code never reaches the request even if
                // the button was enabled.
                if (!validateChallengeCode(enteredChallenge)) { bindingBottomSheetDialogEnterChallengeCode.edtChallengeCode.setErrorMessage(resources?.getString(R.string.invalid_code)?:"")
                    return@setOnClickListener }
                sendCreateAnonymousUserRequest(enteredChallenge)
            }
        }

    }

    /**
      * Applies the span to the challenge code label on the screen*/

    private fun setupViews(){
        dataBinding?.txtLblChallengeCode?.applySpan(R.string.do_you_have_challenge_code)
    }

    /**
     * Initializes the views, the listeners and the bottom sheet of the screen.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() only schedules the activity to close, so the setup calls below still run
        // afterwards.
        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){finish()}
        setupViews()
        initializeListeners()
        // Called after the listeners are registered, which works because the btnEnterCode listener
        // reads the bottom sheet only when clicked.
        setupBottomSheet()
    }

}
