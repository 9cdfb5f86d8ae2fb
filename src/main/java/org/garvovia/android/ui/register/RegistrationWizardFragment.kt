/*
 * Runs a three-step sign-up wizard in one layout: step one takes an email, step two a full name
 * and username, and step three a password with its confirmation. Only one step container is
 * visible at a time, and a progress bar tracks the step. Text watchers store each input in a field
 * and enable that step's Next button only when the step's values pass the validators. Editor
 * next/done actions show inline errors. Next on steps one and two asks ProfileRepository whether
 * the email or username is available, and a SUCCESS result advances currentStep. Next on step
 * three sends a claim request; after the profile is saved, HomeActivity opens in a fresh task.
 */
package org.garvovia.android.ui.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.helpers.GeneralHelpers
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.AnonymousUserClaimRequest
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.databinding.RegisterWizardMainBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.isEmailValid
import org.garvovia.android.utils.extension.isFullNameValid
import org.garvovia.android.utils.extension.isPasswordValid
import org.garvovia.android.utils.extension.isUserNameValid
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

class RegistrationWizardFragment : BaseFragment<RegisterWizardMainBinding>(),IOnBackPressed {

    /**
     * Step index shared by the availability handler, which increments it, and back handling, which
     * decrements it. handleRegistrationStepView maps any value other than 2 or 3 to step one.
     */
    var currentStep = 1
    /**
     * These lateinit values are set by text watchers and validate methods. Listeners test
     * isInitialized before reading them, so a field the user never touched is reported as blank
     * instead of throwing.
     */
    lateinit var email : String
    lateinit var emailError : String
    /**
     * Mirrors the newsletter checkbox and stays true until the box is toggled. It is sent as the
     * claim request's campaign flag.
     */
    private var campaign = true
    lateinit var username : String
    lateinit var usernameError : String
    lateinit var fullName : String
    lateinit var fullNameError : String
    lateinit var password : String
    lateinit var passwordError : String
    lateinit var confirmPassword : String
    lateinit var confirmPasswordError : String
    /**
     * Must be injected before any Next click, because both request builders call it directly.
     */
    @Inject
    lateinit var userProfileRepository: ProfileRepository
    /**
     * Latest availability-check stream, kept so its observers can be removed before a new request
     * replaces it. It is null until the first check.
     */
    private var liveDataForAccountAvailability:LiveData<Resource<MessageResponse>>?=null
    /**
     * Latest sign-up stream, handled the same way as the availability stream but observed with the
     * fragment's own lifecycle.
     */
    private var liveDataForAccountSignUp:LiveData<Resource<SignUpResponse>>?=null

    /**
     * Both arguments are optional: step one passes only the email and step two only the username.
     * This method only stores the LiveData; the caller attaches the observer.
     */
    private fun createAccountAvailabilityCheckRequest(emailAddress: String?=null , userName : String?=null){
        liveDataForAccountAvailability = userProfileRepository.performAccountAvailabilityCheck(emailAddress,userName)
    }

    private fun createEmailAccountCreationRequest(){
        // Reads all four lateinit values, so it may run only after every step has assigned them;
        // otherwise Kotlin throws UninitializedPropertyAccessException.
        val claimRequest = AnonymousUserClaimRequest(email,username,password,fullName,campaign = campaign)
        liveDataForAccountSignUp = userProfileRepository.performClaimAnonymousUser(claimRequest)
    }

    /**
     * Handles each state emitted by the sign-up stream. Only SUCCESS with non-null data leads
     * anywhere; a SUCCESS whose data is null does nothing at all.
     */
    private fun handleAccountSignUpResponse(userResponse: Resource<SignUpResponse>) {
        when(userResponse.status){
            Status.SUCCESS -> {
                userResponse.data?.let {signupResponse->
                    CustomToast().success(signupResponse.message)
                    // Navigation happens only inside the listener's onSuccess, so the home screen
                    // opens only after saving the profile reports success. onFailure shows a toast
                    // and leaves the user on step three.
                    signupResponse.data.saveUserProfileInDataBase(
                        signupResponse.data?.rolePermissions,
                        signupResponse.data?.roles,
                        object : SaveProfileListener {
                            override fun onSuccess() {
                                // The flag is set before the home activity starts, so it is
                                // already set when that activity launches.
                                GarvoviaManager.appManager.hasUserClaimedProfileRightNow = true
                                val loginIntent = Intent(activity, HomeActivity::class.java)
                                // CLEAR_TASK combined with NEW_TASK starts HomeActivity as the
                                // root of a new task and clears the existing one, so back cannot
                                // return to registration. finish() also ends the host activity.
                                loginIntent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(loginIntent)
                                activity?.finish()
                            }

                            override fun onFailure(exception: Throwable) {
                                exception.printStackTrace()
                                CustomToast().error(
                                    exception.message ?: getString(R.string.unknownError)
                                )
                            }
                        })
                }
            }
            Status.ERROR -> {
                CustomToast().error(userResponse.message)
            }
            // The progress dialog depends only on these LOADING emissions: loading true shows it,
            // false hides it. The SUCCESS and ERROR branches never hide it themselves.
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(userResponse, "Display Loader "))
                if (userResponse.loading){
                    showProgressDialog()
                }else{
                    hideProgressDialog()
                }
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
     * One handler serves both the email check from step one and the username check from step two,
     * because both use the same stream field.
     */
    private fun handleAccountCompatibilityResponse(userResponse: Resource<MessageResponse>) {
        when(userResponse.status){
            Status.SUCCESS -> {
                // Success moves 1 to 2 or 2 to 3. On ERROR the step stays, and the Next button
                // disabled before the request stays off until a watcher turns it back on after the
                // next edit.
                currentStep++
                handleRegistrationStepView(currentStep)
            }
            Status.ERROR -> {
                CustomToast().error(userResponse.message)
            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(userResponse, "Display Loader "))
                if (userResponse.loading){
                    showProgressDialog()
                }else{
                    hideProgressDialog()
                }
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
     * Shows exactly one of the three step containers and sets progress to 33, 66 or 100. Step 0,
     * step 4 or any other value falls to the else branch and shows step one.
     */
    private fun handleRegistrationStepView(step: Int) {
        when(step){
            2 -> {
                //Hide First View
                dataBinding?.stepFirst?.root?.visibility = View.GONE
                //Hide Third View
                dataBinding?.stepThird?.root?.visibility = View.GONE
                //Show Second View
                dataBinding?.stepSecond?.root?.visibility = View.VISIBLE
                dataBinding?.registrationProgressBar?.progress = 66
            }
            3 -> {
                //Hide First View
                dataBinding?.stepFirst?.root?.visibility = View.GONE
                //Hide Second View
                dataBinding?.stepSecond?.root?.visibility = View.GONE
                //Show Third View
                dataBinding?.stepThird?.root?.visibility = View.VISIBLE
                dataBinding?.registrationProgressBar?.progress = 100
            }
            else -> {
                //Hide Second View
                dataBinding?.stepSecond?.root?.visibility = View.GONE
                //Hide Third View
                dataBinding?.stepThird?.root?.visibility = View.GONE
                //Show First View
                dataBinding?.stepFirst?.root?.visibility = View.VISIBLE
                dataBinding?.registrationProgressBar?.progress = 33
            }
        }
    }

    /**
     * Each call asks the repository for a new LiveData and observes it for the view's lifecycle.
     * Before the reference is replaced, the previous request's observers, registered for the
     * view's lifecycle, are removed.
     */
    private fun sendAccountAvailabilityCheckRequest(emailAddress: String?=null, userName: String?=null) {
        if (liveDataForAccountAvailability==null){ //first check
            createAccountAvailabilityCheckRequest(emailAddress, userName)
        }else{ //if already checked, remove previous one
            // Without this removal, a later emission from the older check would still reach
            // handleAccountCompatibilityResponse and could increment currentStep a second time.
            liveDataForAccountAvailability?.removeObservers(viewLifecycleOwner)
            createAccountAvailabilityCheckRequest(emailAddress, userName)
        }
        // Observation is tied to the view lifecycle, so emissions stop reaching the handler once
        // the view is destroyed.
        liveDataForAccountAvailability?.observe(viewLifecycleOwner,{ value ->
            handleAccountCompatibilityResponse(value)
        })
    }

    /**
     * Sign-up counterpart of the availability sender. It observes with the fragment itself as the
     * lifecycle owner, so removing old observers must also use this.
     */
    private fun sendCreateEmailUserRequest() {
        if (liveDataForAccountSignUp==null){ //first check
            createEmailAccountCreationRequest()
        }else{ //if already checked, remove previous one
            liveDataForAccountSignUp?.removeObservers(this)
            createEmailAccountCreationRequest()
        }
        liveDataForAccountSignUp?.observe(this,{ value ->
            handleAccountSignUpResponse(value)
        })
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RegisterWizardMainBinding get() {
        return RegisterWizardMainBinding::inflate
    }

    /**
     * Returns true only on step one. On steps two and three it moves back one step and returns
     * false.
     */
    override fun onBackPressed(): Boolean {
        return shouldAllowBackPress()
    }

    /**
     * Styles the three step titles, then registers the listeners for all three steps at once,
     * because all the containers are inflated together and only their visibility changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding?.stepFirst?.tvEnterEmail?.let {
            it.applySpan(R.string.registerStep1Title)
        }
        dataBinding?.stepSecond?.tvEnterName?.let {
            it.applySpan(R.string.registerStep2Title)
        }
        dataBinding?.stepThird?.tvEnterPassword?.let {
            it.applySpan(R.string.registerStep3Title)
        }
        setupRegistrationFirstScreen()
        setupRegistrationSecondScreen()
        setupRegistrationThirdScreen()
    }

    private fun setupRegistrationFirstScreen(){

        dataBinding?.run {
            stepFirst.btnStepNext.setOnClickListener {
                validateEmail()
            }
            stepFirst.tlEmailAddress.inputField.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Every edit first disables Next and enables it again only for non-empty text that
                // passes isEmailValid. The error is cleared only in that case, so an existing
                // error stays while the text is still invalid.
                override fun afterTextChanged(s: Editable) {
                    email = s.toString()
                    stepFirst.btnStepNext.isEnabled = false
                    if (s.isNotEmpty()){
                        if (email.isEmailValid()){
                            stepFirst.btnStepNext.isEnabled = true
                            emailError = ""
                            stepFirst.tlEmailAddress.setErrorMessage(emailError)
                        }
                    }
                }

            })

           // On the IME next or done action, errors are checked in order: blank, then invalid
           // format. Returning false leaves the action unconsumed, so the keyboard's default
           // handling still runs.
           stepFirst.tlEmailAddress.inputField.setOnEditorActionListener { _ : TextView, actionId : Int, _: KeyEvent? ->
               when(actionId){
                   EditorInfo.IME_ACTION_NEXT , EditorInfo.IME_ACTION_DONE -> {
                       emailError = ""
                       // email is first assigned by the watcher or by validateEmail, so a done
                       // action on an untouched field reports that the email is required.
                       if (this@RegistrationWizardFragment::email.isInitialized){
                           if (email.isBlank()){
                               emailError = getString(R.string.email_required)
                           }else if (!email.isEmailValid()){
                               emailError = getString(R.string.invalid_email)
                           }
                       }else{
                           emailError = getString(R.string.email_required)
                       }
                       stepFirst.tlEmailAddress.setErrorMessage(emailError)

                   }
               }
               return@setOnEditorActionListener false
           }
            // campaign follows every toggle, so the value sent is the box's state when step three
            // is submitted.
            stepFirst.checkboxNewsLetter?.setOnCheckedChangeListener { _, isChecked ->
                run {
                    campaign = isChecked
                }
            }
        }
    }

    private fun setupRegistrationSecondScreen(){
        dataBinding?.run {
            stepSecond.btnStepNext.setOnClickListener {
                validateFullNameUsername()
            }
            stepSecond.ltFullNameField.inputField.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // The name is trimmed and must pass isFullNameValid and split on single spaces
                // into at least two parts. For example, "Ada Lovelace" gives 2 parts and "Ada"
                // gives 1.
                override fun afterTextChanged(s: Editable) {
                    fullName = s.toString().trim()
                    stepSecond.btnStepNext.isEnabled = false
                    if (fullName.isFullNameValid()){
                        if (fullName.split(" ").size>=2){
                            // Next is enabled here only if the username already holds a valid
                            // value of at least 5 characters. Whichever field is completed last,
                            // its watcher is the one that enables the button.
                            if (this@RegistrationWizardFragment::username.isInitialized && username.isUserNameValid() && username.length>=5){
                                stepSecond.btnStepNext.isEnabled = true
                                fullNameError = ""
                                stepSecond.ltFullNameField.setErrorMessage(fullNameError)
                                stepSecond.lblFullNameHint.visibility = View.VISIBLE
                                usernameError = ""
                                stepSecond.ltUserNameField.setErrorMessage(usernameError)
                            }
                        }
                    }
                }

            })

            // Errors are checked in order: blank, disallowed characters, then fewer than two
            // parts. The hint label is visible only when no error remains.
            stepSecond.ltFullNameField.inputField.setOnEditorActionListener { _ : TextView, actionId : Int, _: KeyEvent? ->
                when(actionId){
                    EditorInfo.IME_ACTION_NEXT , EditorInfo.IME_ACTION_DONE -> {
                        fullNameError = ""
                        if (this@RegistrationWizardFragment::fullName.isInitialized){
                            if (fullName.isBlank()){
                                fullNameError = getString(R.string.name_blank)
                            }else if (!fullName.isFullNameValid()){
                                fullNameError = getString(R.string.allowed_fullName)
                            }else if (fullName.split(" ").size < 2){
                                fullNameError = getString(R.string.minimum_fullName)
                            }
                        }else{
                            fullNameError = getString(R.string.name_blank)
                        }
                        stepSecond.ltFullNameField.setErrorMessage(fullNameError)
                        if (fullNameError.isEmpty()){
                            stepSecond.lblFullNameHint.visibility = View.VISIBLE
                        }else{
                            stepSecond.lblFullNameHint.visibility = View.GONE
                        }

                    }
                }
                return@setOnEditorActionListener false
            }
            stepSecond.ltUserNameField.inputField.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // The username is stored untrimmed here; validateFullNameUsername trims it later
                // on Next.
                override fun afterTextChanged(s: Editable) {
                    username = s.toString()
                    stepSecond.btnStepNext.isEnabled = false
                    // A valid username has at least 5 characters, so "abcd" (4) keeps Next
                    // disabled even if isUserNameValid passes. The full name must also already be
                    // valid with at least two parts.
                    if (username.length>=5 && username.isUserNameValid()){
                        if (this@RegistrationWizardFragment::fullName.isInitialized && fullName.isFullNameValid()){
                            if (fullName.split(" ").size>=2){
                                stepSecond.btnStepNext.isEnabled = true
                                fullNameError = ""
                                stepSecond.ltFullNameField.setErrorMessage(fullNameError)
                                usernameError = ""
                                stepSecond.ltUserNameField.setErrorMessage(usernameError)
                            }
                        }
                    }
                }

            })
            // Errors are checked in order: blank, shorter than 5 characters, then failing
            // isUserNameValid.
            stepSecond.ltUserNameField.inputField.setOnEditorActionListener { _ : TextView, actionId : Int, _: KeyEvent? ->
                when(actionId){
                    EditorInfo.IME_ACTION_NEXT , EditorInfo.IME_ACTION_DONE -> {
                        usernameError = ""
                        if (this@RegistrationWizardFragment::username.isInitialized){
                            if (username.isBlank()){
                                usernameError = getString(R.string.username_blank)
                            }else if (username.length<5){
                                usernameError = getString(R.string.username_length)
                            }else if (!username.isUserNameValid()){
                                usernameError = getString(R.string.username_valid)
                            }
                        }else{
                            usernameError = getString(R.string.username_blank)
                        }
                        stepSecond.ltUserNameField.setErrorMessage(usernameError)
                    }
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun setupRegistrationThirdScreen() {
        dataBinding?.run {
            stepThird.btnStepNext.setOnClickListener {
                validatePassword()
            }

            // The confirm field starts disabled. It is disabled again on every password edit and
            // enabled only while the password passes isPasswordValid.
            stepThird.ltConfirmPasswordField.enableContainer(false)
            stepThird.ltConfirmPasswordField.enableFocusContainer(false)
            stepThird.ltPasswordField.inputField.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    password = s.toString()
                    stepThird.btnStepNext.isEnabled = false
                    stepThird.ltConfirmPasswordField.enableContainer(false)
                    stepThird.ltConfirmPasswordField.enableFocusContainer(false)
                    if (password.isPasswordValid()){
                        stepThird.ltConfirmPasswordField.enableContainer(true)
                        stepThird.ltConfirmPasswordField.enableFocusContainer(true)
                        // The password field's IME action shows Next while the confirm field is
                        // usable and Done otherwise.
                        stepThird.ltPasswordField.inputField.imeOptions = EditorInfo.IME_ACTION_NEXT
                        // Lets Next turn back on when the password is edited after the
                        // confirmation was typed, as long as the two still match.
                        if (this@RegistrationWizardFragment::confirmPassword.isInitialized){
                            if (!confirmPassword.isBlank() && password==confirmPassword){
                                stepThird.btnStepNext.isEnabled = true
                                passwordError = ""
                                stepThird.ltPasswordField.setErrorMessage(passwordError)
                                confirmPasswordError = ""
                                stepThird.ltConfirmPasswordField.setErrorMessage(confirmPasswordError)
                            }
                        }
                    }else{
                        stepThird.ltPasswordField.inputField.imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                }

            })
            stepThird.ltPasswordField.inputField.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                when(actionId){
                    EditorInfo.IME_ACTION_NEXT , EditorInfo.IME_ACTION_DONE -> {
                        passwordError = ""
                        if (this@RegistrationWizardFragment::password.isInitialized){
                            if (password.isBlank()){
                                passwordError = getString(R.string.password_blank)
                            }else if (!password.isPasswordValid()){
                                passwordError = getString(R.string.invalid_password)
                            }
                        }else{
                            passwordError = getString(R.string.password_blank)
                        }
                        stepThird.ltPasswordField.setErrorMessage(passwordError)
                        // After the password's IME action, the confirm field's own action is set
                        // to Done.
                        stepThird.ltConfirmPasswordField.inputField.imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                }
                return@setOnEditorActionListener false
            }
            stepThird.ltConfirmPasswordField.inputField.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Unlike the password watcher, this one does not call isPasswordValid. It only
                // requires non-empty text equal to a non-blank password.
                override fun afterTextChanged(s: Editable) {
                    confirmPassword = s.toString()
                    stepThird.btnStepNext.isEnabled = false
                    if (s.isNotEmpty()){
                        if (this@RegistrationWizardFragment::password.isInitialized){
                            if (!password.isBlank() && password==confirmPassword){
                                stepThird.btnStepNext.isEnabled = true
                                passwordError = ""
                                stepThird.ltPasswordField.setErrorMessage(passwordError)
                                confirmPasswordError = ""
                                stepThird.ltConfirmPasswordField.setErrorMessage(confirmPasswordError)
                            }
                        }
                    }
                }

            })
            stepThird.ltConfirmPasswordField.inputField.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                when(actionId){
                    EditorInfo.IME_ACTION_NEXT , EditorInfo.IME_ACTION_DONE -> {
                        confirmPasswordError = ""
                        if (this@RegistrationWizardFragment::confirmPassword.isInitialized){
                            if (confirmPassword.isBlank()){
                                confirmPasswordError = getString(R.string.confirmPassword_blank)
                            }else if (password != confirmPassword){
                                confirmPasswordError = getString(R.string.password_match)
                            }
                        }else{
                            confirmPasswordError = getString(R.string.confirmPassword_blank)
                        }
                        stepThird.ltConfirmPasswordField.setErrorMessage(confirmPasswordError)
                    }
                }
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * Example: at step 3 it becomes 2, shows step two and returns false. At step 1 nothing changes
     * and it returns true.
     */
    private fun shouldAllowBackPress() : Boolean{
        if (currentStep==1){
            return true
        }else{
            currentStep--
            handleRegistrationStepView(currentStep)
            return false
        }
    }
    private fun submitCredentials(){
        sendCreateEmailUserRequest()
    }
    /**
     * Stores the trimmed field text as email. Disabling Next before sending blocks further taps
     * until the watcher enables it again. With no network, a toast is shown and the button stays
     * enabled.
     */
    private fun validateEmail(){
        emailError = ""
        email = dataBinding?.stepFirst?.tlEmailAddress?.text().toString().trim()
        if (emailError.isBlank()){
            if (checkNetworkStatus()){
                dataBinding?.stepFirst?.btnStepNext?.isEnabled = false
                sendAccountAvailabilityCheckRequest(email)
            }else{
                GeneralHelpers.showNoInternetToast()
            }
        }
    }

    /**
     * Both values are trimmed and stored, but only the username is sent for the availability
     * check; the full name is not checked remotely.
     */
    private fun validateFullNameUsername() {
        fullNameError = ""
        fullName = dataBinding?.stepSecond?.ltFullNameField?.text().toString().trim()
        usernameError = ""
        username = dataBinding?.stepSecond?.ltUserNameField?.text().toString().trim()
        if (fullNameError.isBlank()){
            if (usernameError.isBlank()){
                if (checkNetworkStatus()){
                    dataBinding?.stepSecond?.btnStepNext?.isEnabled = false
                    // The named argument leaves emailAddress null, so this check covers the
                    // username alone.
                    sendAccountAvailabilityCheckRequest(userName = username)
                }else{
                    GeneralHelpers.showNoInternetToast()
                }
            }
        }
    }

    /**
     * The trimmed values overwrite what the watchers stored, and these trimmed values are the ones
     * the claim request sends.
     */
    private fun validatePassword() {
        passwordError = ""
        confirmPasswordError = ""
        password = dataBinding?.stepThird?.ltPasswordField?.text().toString().trim()
        confirmPassword = dataBinding?.stepThird?.ltConfirmPasswordField?.text().toString().trim()
        if (passwordError.isBlank()){
            if (confirmPasswordError.isBlank()){
                // Progress is set to 100 before the network check, so it shows 100 even when no
                // request is sent.
                dataBinding?.registrationProgressBar?.progress = 100
                if (checkNetworkStatus()){
                    submitCredentials()
                }else{
                    GeneralHelpers.showNoInternetToast()
                }
            }
        }
    }
}
