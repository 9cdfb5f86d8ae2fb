/*
 * Collects the full name, username and email for a Facebook-backed account, prefilled from a
 * UserInfo parcelled in the host activity's intent. Each field's TextWatcher re-runs one shared
 * chain of checks on every edit and enables btnNextStep only when all pass, while the keyboard's
 * next or done action shows that field's own error message. Pressing next trims the fields and
 * requests an availability check; a successful check leads to either a Facebook sign-up or an
 * anonymous-user claim, chosen by an intent flag. A successful sign-up saves the profile,
 * navigates onward and fetches user settings. The watchers, validators and both requests all read
 * the lateinit fields below as their shared state.
 */
package org.garvovia.android.ui.register

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.AnonymousUserClaimRequest
import org.garvovia.android.data.model.FacebookRequest
import org.garvovia.android.data.model.MessageResponse
import org.garvovia.android.data.model.SignUpResponse
import org.garvovia.android.data.model.UserInfo
import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.databinding.FragmentFacebookAccountBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.terms.TermsAgreementActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.extension.SaveProfileListener
import org.garvovia.android.utils.extension.isEmailValid
import org.garvovia.android.utils.extension.isFullNameValid
import org.garvovia.android.utils.extension.isUserNameValid
import org.garvovia.android.utils.extension.saveUserProfileInDataBase
import org.garvovia.android.utils.extension.observeUntilAnswered
import org.garvovia.android.utils.extension.saveUserSettingsInSharedPrefs
import org.garvovia.android.utils.ui.CustomToast
import timber.log.Timber

/**
 * Screen step of registration that turns a Facebook profile into an app account.
 */
class FacebookAccountFragment : BaseFragment<FragmentFacebookAccountBinding>() {

    /**
     * Only populateFBDataViews assigns this and fbProfilePicture, so the intent must carry the
     * "data" extra before a sign-up request can be built.
     */
    private lateinit var fbId: String
    private lateinit var fbProfilePicture: String
    /**
     * Holds the field's latest text: each watcher overwrites its field on every edit, and
     * validateFields overwrites all three with trimmed text before sending.
     */
    private lateinit var fullName: String
    /**
     * Scratch values for the error text passed to each input's setErrorMessage; they are reset to
     * empty before each check.
     */
    private lateinit var fullNameError: String
    private lateinit var email: String
    private lateinit var emailError: String
    /**
     * Mirrors the newsletter checkbox and is sent in both request types; it stays true unless the
     * user toggles the box.
     */
    private var campaign = true
    private lateinit var username: String
    private lateinit var usernameError: String

    @Inject
    lateinit var userProfileRepository: ProfileRepository

    /**
     * Kept so a repeated press can detach observers from the previous check before a new LiveData
     * replaces it.
     */
    private var liveDataForAccountAvailability: LiveData<Resource<MessageResponse>>? =
            null

    private var liveDataForAccountSignUp: LiveData<Resource<SignUpResponse>>? = null
    /**
     * Read from the intent in onViewCreated. It picks Facebook sign-up or anonymous claim and
     * whether the next screen is terms or home.
     */
    private var didUserComeFromLoginScreen = false

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentFacebookAccountBinding
        get() = FragmentFacebookAccountBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val facebookData = activity?.intent?.getParcelableExtra<UserInfo>("data")
        // Runs before the watchers are attached, so the setText calls inside populateFBDataViews
        // do not trigger the enable-button checks.
        facebookData?.let { populateFBDataViews(it) }

        setupFullNameInputHandling()
        setupDisplayNameInputHandling()
        setupEmailAddressInputHandling()
        setupAccountAvailabilityHandling()
        // Read after setup, but the listeners that use it only fire on later user actions, so the
        // value is in place by then.
        activity?.intent?.let {
            didUserComeFromLoginScreen = it.getBooleanExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", false)
        }
    }

    private fun applyNameFormat(textView: TextView, firstName: String) {
        val fullStr =
                String.format(
                        "%s %s, %s",
                        getString(R.string.fb_title),
                        firstName,
                        getString(R.string.fb_subTitle)
                )
        val spannableString = SpannableString(fullStr)
        val font =
                ResourcesCompat.getFont(context!!, R.font.proxima_nova_bold)
        // Typeface.NORMAL keeps the loaded face as it is, so the span uses the bold font file
        // unchanged.
        val typeface = Typeface.create(font, Typeface.NORMAL)
        // Example: title "Hi", name "Anna", subtitle "welcome" give "Hi Anna, welcome". The split
        // yields ["Hi Anna", " welcome"], so startIndex is 7 + 1 = 8, the space after the comma.
        // Joining with one space keeps one character per removed comma, so commas inside the title
        // or name still put startIndex just past the last comma.
        val split = spannableString.split(",")

        // Everything after the last comma is shown in the bold font
        val startIndex = split.take(split.size - 1).joinToString(" ").length + 1

        spannableString.setSpan(
                CustomTypefaceSpan(typeface),
                startIndex,
                spannableString.length,
                0
        )
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Fills the form from the Facebook profile and records fbId and fbProfilePicture for the later
     * sign-up request; a null profile leaves every field unassigned.
     */
    private fun populateFBDataViews(fbUser: UserInfo?) {
        if (fbUser == null) return
        fbId = fbUser.id.toString()
        // An absent picture URL becomes an empty string, because the lateinit field cannot hold
        // null.
        fbProfilePicture = fbUser.profilePicURL ?: ""
        fbUser.firstName?.let { dataBinding?.textViewProfileTitle?.let { it1 ->
            applyNameFormat(
                    it1, it
            )
        } }
        fullName = fbUser.name.toString()
        dataBinding?.ltFullNameInput?.setText(fullName)
        // The username always starts empty, so the user must type one before the next button can
        // be enabled.
        dataBinding?.ltDisplayNameInput?.setText("")
        username = ""
        fbUser.email?.let { dataBinding?.ltEmailTextInput?.setText(it) }
        email = fbUser.email.toString()
        dataBinding?.imgUserProfilePhoto?.let {
            Glide.with(this)
                .load(fbUser.profilePicURL)
                .apply(RequestOptions.circleCropTransform())
                .into(it)
        }
        dataBinding?.btnNextStep?.let { btnNextStep ->
            if (::username.isInitialized && !username.isBlank() && !fullName.isBlank() && !email.isBlank()) {
                btnNextStep.isEnabled = true
            }
        }
    }

    /** Handle all validations for the Full Name Input Field */
    private fun setupFullNameInputHandling() {
        val displayNameInputField = dataBinding?.ltFullNameInput?.getInputField()
        displayNameInputField?.let { inputField ->
            inputField.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {}

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {}

                        // The button is switched off first, so any failed check leaves it
                        // disabled. It comes back only if the full name passes isFullNameValid and
                        // splits on single spaces into at least two parts ("Anna Lee" gives 2,
                        // "Anna" gives 1), the username is set, valid and at least 5 characters
                        // long, and the email is set and valid.
                        override fun afterTextChanged(s: Editable) {
                            fullName = s.toString()
                            dataBinding?.btnNextStep?.isEnabled = false
                            if (isFullNameValid(fullName)) {
                                val splitName = fullName.split(" ")

                                // The isInitialized guard is needed because username is lateinit
                                // and is only assigned by populateFBDataViews or a display-name
                                // edit.
                                if (splitName.size >= 2 && this@FacebookAccountFragment::username.isInitialized) {
                                    if (isUserNameValid(username)) {
                                        if (username.length >= 5 && this@FacebookAccountFragment::email.isInitialized) {
                                            if (isEmailValid(email)) {
                                                dataBinding?.btnNextStep?.isEnabled = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
            )

            // Returning false lets the keyboard still perform its default next or done action
            // after the error is shown. Checks run in order (blank, pattern, shorter than 2) and
            // the first match wins; an empty string is passed when all pass.
            inputField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    fullNameError = ""
                    if (!::fullName.isInitialized || fullName.isBlank()) {
                        fullNameError = getString(R.string.name_blank)
                    } else if (!isFullNameValid(fullName)) {
                        fullNameError = getString(R.string.allowed_fullName)
                    } else if(fullName.length < 2) {
                        fullNameError = getString(R.string.minimum_fullName_chars)
                    }
                    dataBinding?.ltFullNameInput?.setErrorMessage(fullNameError)
                }
                false
            }
        }
    }

    /** Handle all validations for Display Name Input Field */
    private fun setupDisplayNameInputHandling() {
        val displayNameInputField = dataBinding?.ltDisplayNameInput?.getInputField()
        displayNameInputField?.let { inputField ->
            inputField.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {}

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {}

                        // Same enable-button chain as the full-name watcher, triggered by username
                        // edits; it reads fullName and email as last stored by the other watchers
                        // or by populateFBDataViews.
                        override fun afterTextChanged(s: Editable) {
                            username = s.toString()
                            dataBinding?.btnNextStep?.isEnabled = false
                            if (isFullNameValid(fullName)) {
                                val splitName = fullName.split(" ")

                                if (splitName.size >= 2 && this@FacebookAccountFragment::username.isInitialized) {
                                    if (isUserNameValid(username)) {
                                        if (username.length >= 5 && this@FacebookAccountFragment::email.isInitialized) {
                                            if (isEmailValid(email)) {
                                                dataBinding?.btnNextStep?.isEnabled = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
            )

            // Length is checked before the pattern, so "ab!" reports the length message rather
            // than the character rule.
            inputField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    usernameError = ""
                    if (!::username.isInitialized || username.isBlank()) {
                        usernameError = getString(R.string.username_blank)
                    } else if (username.length < 5) {
                        usernameError = getString(R.string.username_length)
                    } else if (!isUserNameValid(username)) {
                        usernameError = getString(R.string.username_valid)
                    }
                    dataBinding?.ltDisplayNameInput?.setErrorMessage(usernameError)
                }
                false
            }
        }
    }

    /** Handle all validations for Email Address Field */
    private fun setupEmailAddressInputHandling() {
        val emailInputField = dataBinding?.ltEmailTextInput?.getInputField()
        emailInputField?.let { inputField ->
            inputField.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {}

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {}

                        // Same enable-button chain, triggered by email edits.
                        override fun afterTextChanged(s: Editable) {
                            email = s.toString()
                            dataBinding?.btnNextStep?.isEnabled = false
                            if (isFullNameValid(fullName)) {
                                val splitName = fullName.split(" ")

                                if (splitName.size >= 2 && this@FacebookAccountFragment::username.isInitialized) {
                                    if (isUserNameValid(username)) {
                                        if (username.length >= 5 && this@FacebookAccountFragment::email.isInitialized) {
                                            if (isEmailValid(email)) {
                                                dataBinding?.btnNextStep?.isEnabled = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
            )

            // Only blank and isEmailValid are checked here, in that order, so a blank field never
            // reaches the validator.
            inputField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    emailError = ""
                    if (!::email.isInitialized || email.isBlank()) {
                        emailError = getString(R.string.email_blank)
                    } else if (!isEmailValid(email)) {
                        emailError = getString(R.string.invalid_email)
                    }
                    dataBinding?.ltEmailTextInput?.setErrorMessage(emailError)
                }
                false
            }
        }
    }

    private fun setupAccountAvailabilityHandling() {
        dataBinding?.btnNextStep?.setOnClickListener { validateFields() }

        // Only updates the stored flag; the value is read when the sign-up or claim request is
        // built.
        dataBinding?.checkboxNewsLetter?.setOnCheckedChangeListener { _, checked ->
            campaign = checked
        }
    }

    /**
     * Field rules are enforced earlier by the watchers, which keep btnNextStep disabled until
     * every check passes; this step trims the three fields and sends the availability check.
     */
    private fun validateFields() {
        emailError = ""
        email = dataBinding?.ltEmailTextInput?.getInputField()?.text.toString().trim()

        usernameError = ""
        username = dataBinding?.ltDisplayNameInput?.getInputField()?.text.toString().trim()

        fullNameError = ""
        fullName = dataBinding?.ltFullNameInput?.getInputField()?.text.toString().trim()

        if (emailError.isBlank() &&
                        fullNameError.isBlank() &&
                        usernameError.isBlank()
        ) {
            // Disabled to stop a second press while the request runs; in this screen, only a later
            // edit that passes the watcher chain enables it again.
            dataBinding?.btnNextStep?.isEnabled = false
            sendAccountAvailabilityCheckRequest(email = email, username = username)
        }
    }

    private fun sendAccountAvailabilityCheckRequest(
        email: String? = null,
        username: String? = null
    ) {
        // Detaching the old observers before replacing the LiveData stops a late result from an
        // earlier check from starting a second sign-up.
        liveDataForAccountAvailability?.removeObservers(viewLifecycleOwner)

        createAccountAvailabilityCheckRequest(email, username)

        // Tied to the view lifecycle, so callbacks stop when the view is destroyed even if the
        // fragment remains.
        liveDataForAccountAvailability?.observe(viewLifecycleOwner) { userResponse ->
            handleAccountCompatibilityResponse(userResponse)
        }
    }

    private fun createAccountAvailabilityCheckRequest(
        email: String? = null,
        username: String? = null
    ) {
        liveDataForAccountAvailability =
                userProfileRepository.performAccountAvailabilityCheck(email, username)
    }

    private fun handleAccountCompatibilityResponse(
        userResponse: Resource<MessageResponse>
    ) {
        when (userResponse.status) {
            Status.SUCCESS -> {
                // A SUCCESS without data, or one that arrives after the fragment has left its
                // activity, starts no sign-up.
                userResponse.data?.let { _ ->
                    if (activity != null) {
                        sendCreateFacebookUserRequest()
                    }
                }
            }
            Status.ERROR -> {
                CustomToast().error(userResponse.message)
            }
            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                // LOADING carries a flag that both shows and hides the progress dialog, so the
                // same status covers the start and the end of the request.
                if (userResponse.loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userResponse.message)
            }
            else -> {
                Timber.d("Facebook Compatibility Auth Error Response")
            }
        }
    }

    private fun sendCreateFacebookUserRequest() {
        // Observers are added and removed with the fragment itself as owner, so
        // removeObservers(this) matches the observer registered below.
        liveDataForAccountSignUp?.removeObservers(this)

        createFacebookAccountCreationRequest()

        liveDataForAccountSignUp?.observe(this) { userResponse ->
            handleAccountSignUpResponse(userResponse)
        }
    }

    /**
     * FacebookRequest takes username before email positionally, while AnonymousUserClaimRequest
     * takes email first, so argument order must be kept when changing either call.
     */
    private fun createFacebookAccountCreationRequest() {
        if (didUserComeFromLoginScreen) {
            liveDataForAccountSignUp =
                userProfileRepository.performUserSignUpFromFacebook(FacebookRequest(username,
                    email,
                    fullName,
                    "FACEBOOK",
                    fbId,
                    fbProfilePicture, campaign))
        } else {
            liveDataForAccountSignUp = userProfileRepository.performClaimAnonymousUser(
                AnonymousUserClaimRequest(
                    email,
                    username,
                    fullName = fullName,
                    socialId =  fbId,
                    socialPlatform = "FACEBOOK",
                    profilePicture = fbProfilePicture,
                    campaign = campaign
                )
            )
        }
    }

    private fun handleAccountSignUpResponse(userResponse: Resource<SignUpResponse>) {
        when (userResponse.status) {
            Status.SUCCESS -> {
                // The profile save and the settings fetch start one after the other without
                // waiting; navigation happens only in the save listener's onSuccess.
                userResponse.data?.let { usrResponse ->
                    CustomToast().success(usrResponse.message)
                    saveUserProfileInDataBase(
                        usrResponse.data,
                        usrResponse.data?.rolePermissions,
                        usrResponse.data?.roles,
                        object :SaveProfileListener {
                            override fun onSuccess() {
                                // From login, terms opens on top of this screen and the flag is
                                // passed on. On the claim path, home replaces the whole task and
                                // this activity finishes.
                                if(didUserComeFromLoginScreen) {
                                    val intent = Intent(activity, TermsAgreementActivity::class.java)
                                    intent.putExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", didUserComeFromLoginScreen)
                                    startActivity(intent)
                                }else{
                                    // Set before home starts, so the app manager already records
                                    // the fresh claim when HomeActivity is created.
                                    GarvoviaManager.getAppManager().hasUserClaimedProfileRightNow = true
                                    val intent = Intent(activity, HomeActivity::class.java)
                                    // NEW_TASK with CLEAR_TASK makes home the only activity in the
                                    // task, so back cannot return to registration.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    activity?.finish()
                                }
                            }

                            override fun onFailure(throwable: Throwable) {
                                throwable.printStackTrace()
                                // Falls back to the generic unknownError text when the throwable
                                // carries no message.
                                CustomToast().error(throwable.message ?: getString(R.string.unknownError))
                            }
                        })
                    fetchUserAppSettingsServerCall()
                }
            }
            Status.ERROR -> {
                CustomToast().error(userResponse.message)
            }
            Status.LOADING -> {
                Timber.d("Display Loader $userResponse")
                if (userResponse.loading) {
                    showProgressDialog()
                } else {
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

    private fun fetchUserAppSettingsServerCall() {
        // Starts the settings request; the result is handled by handleUserSettingsResponse.
        userProfileRepository.getUserSettings().observeUntilAnswered { handleUserSettingsResponse(it) }
    }

    /**
     * Settings are stored only on SUCCESS with a non-null settings object; every other status is
     * just logged, and sign-up navigation does not depend on this result.
     */
    private fun handleUserSettingsResponse(response: Resource<UserSettingsResponse>) {
        when (response.status) {
            Status.SUCCESS -> {
                response.data?.settings?.let {
                    saveUserSettingsInSharedPrefs(it)
                }
            }
            else -> {
                Timber.i("Could not fetch settings")
            }
        }
    }
}
